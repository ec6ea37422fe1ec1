// Stand-in for the recyclerview-flexibledivider library: a divider below each item,
// built with a colour and a size in pixels.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder.mColor, builder.mSize, true);
    }

    public static class Builder {
        private int mColor;
        private int mSize = 2;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
