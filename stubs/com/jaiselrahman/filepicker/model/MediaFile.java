// Stand-in for the jaiselrahman FilePicker library: one picked file, handed back as a Parcelable.
package com.jaiselrahman.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only a path and a media type; the library's MediaFile also carries name, size and Uri.
 */
public class MediaFile implements Parcelable {
    public static final int TYPE_AUDIO = 2;

    private final String path;
    private final int mediaType;

    public MediaFile(String path, int mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    protected MediaFile(Parcel in) {
        path = in.readString();
        mediaType = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
