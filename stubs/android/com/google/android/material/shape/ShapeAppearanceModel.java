// Stands in for com.google.android.material.shape.ShapeAppearanceModel (Material, not served here): the shape of a
// MaterialShapeDrawable, here rounded corners of one size.
package com.google.android.material.shape;

public class ShapeAppearanceModel {
    final float cornerSize;

    ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    public Builder toBuilder() {
        return new Builder(cornerSize);
    }

    public static final class Builder {
        private float cornerSize;

        Builder(float cornerSize) {
            this.cornerSize = cornerSize;
        }

        public Builder setAllCornerSizes(float cornerSize) {
            this.cornerSize = cornerSize;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(cornerSize);
        }
    }
}
