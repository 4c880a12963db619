// Stand-in for Firebase Remote Config: a failed fetch or update.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
