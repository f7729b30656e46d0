// Stand-in for PictureViewer (not served): what the viewer shows.
package com.SuperKotlin.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureConfig implements Serializable {
    ArrayList<String> listData = new ArrayList<>();
    int position;
    boolean showNumber;

    public static class Builder {
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> listData) {
            config.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setIsShowNumber(boolean showNumber) {
            config.showNumber = showNumber;
            return this;
        }

        /**
         * This stub drops the flag, so no download option ever appears; the library offers one
         * when it is true.
         */
        public Builder needDownload(boolean download) {
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
