// Stand-in for the jaiselrahman FilePicker library: what the picker is asked to show, passed as the "CONFIGS" extra.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaiselrahman.filepicker.model.MediaFile;

public class Configurations implements Parcelable {
    private final boolean showAudios;
    private final MediaFile selectedMediaFile;

    private Configurations(Builder builder) {
        showAudios = builder.showAudios;
        selectedMediaFile = builder.selectedMediaFile;
    }

    protected Configurations(Parcel in) {
        showAudios = in.readInt() != 0;
        selectedMediaFile = in.readParcelable(MediaFile.class.getClassLoader());
    }

    public boolean isShowAudios() {
        return showAudios;
    }

    public MediaFile getSelectedMediaFile() {
        return selectedMediaFile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showAudios ? 1 : 0);
        dest.writeParcelable(selectedMediaFile, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private boolean showAudios;
        private MediaFile selectedMediaFile;

        // The picker lists files whether or not it may read them, and always picks one: these two change nothing.
        public Builder setCheckPermission(boolean checkPermission) {
            return this;
        }

        // Only audio is ever listed (the app picks nothing else): these two change nothing.
        public Builder setShowImages(boolean showImages) {
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            return this;
        }

        public Builder setShowAudios(boolean showAudios) {
            this.showAudios = showAudios;
            return this;
        }

        public Builder setSingleChoiceMode(boolean singleChoiceMode) {
            return this;
        }

        /** May be null: nothing preselected. */
        public Builder setSelectedMediaFile(MediaFile selectedMediaFile) {
            this.selectedMediaFile = selectedMediaFile;
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
