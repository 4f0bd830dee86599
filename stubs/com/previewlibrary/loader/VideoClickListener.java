// Stand-in for previewlibrary's loader.VideoClickListener: the app only keeps a field of this type (this preview plays no video).
package com.previewlibrary.loader;

public interface VideoClickListener {
}
