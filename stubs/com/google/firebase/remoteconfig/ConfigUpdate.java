// Stand-in for Firebase Remote Config: a real-time update (never sent here: there is no server).
package com.google.firebase.remoteconfig;

public class ConfigUpdate {
}
