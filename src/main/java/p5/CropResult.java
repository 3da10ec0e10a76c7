/*
 * Carries a cropped image's path and its x and y aspect values between Android components as a
 * Parcelable. writeToParcel writes the fields and the Parcel constructor reads them back, and
 * CREATOR is what Android uses to rebuild instances.
 */
package p5;

import android.os.Parcel;
import android.os.Parcelable;

public final class CropResult implements Parcelable {
    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult(in);
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
    public final String path;
    public final float aspectX;
    public final float aspectY;

    public CropResult(String path, float aspectX, float aspectY) {
        this.path = path;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    /**
     * The reads must follow the exact write order in writeToParcel (string, float, float),
     * otherwise the fields come back shifted.
     */
    public CropResult(Parcel in) {
        path = in.readString();
        aspectX = in.readFloat();
        aspectY = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeFloat(aspectX);
        dest.writeFloat(aspectY);
    }
}
