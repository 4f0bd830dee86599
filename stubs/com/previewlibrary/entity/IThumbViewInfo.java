// Stand-in for previewlibrary's item type: what the preview needs of each image.
package com.previewlibrary.entity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
