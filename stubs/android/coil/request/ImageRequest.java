// Stands in for coil.request.ImageRequest (Coil 2, an Android AAR not usable here): what to load (data), where to
// show it (target), who hears about it (listener), the cache keys, the transformations, and the placeholder and
// error drawables.
package coil.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import coil.memory.MemoryCache;
import coil.target.ImageViewTarget;
import coil.target.Target;
import coil.transform.Transformation;

public final class ImageRequest {
    private final Context context;
    private final Object data;
    private final Target target;
    private final Listener listener;
    private final MemoryCache.Key memoryCacheKey;
    private final String diskCacheKey;
    private final List<Transformation> transformations;
    private final Drawable placeholderDrawable;
    private final int placeholderResId;
    private final Drawable errorDrawable;
    private final int errorResId;

    private ImageRequest(Builder builder) {
        context = builder.context;
        // A null data stays null here, whereas Coil's build() puts NullRequestData in its place.
        data = builder.data;
        target = builder.target;
        listener = builder.listener;
        memoryCacheKey = builder.memoryCacheKey;
        diskCacheKey = builder.diskCacheKey;
        transformations = Collections.unmodifiableList(new ArrayList<>(builder.transformations));
        placeholderDrawable = builder.placeholderDrawable;
        placeholderResId = builder.placeholderResId;
        errorDrawable = builder.errorDrawable;
        errorResId = builder.errorResId;
    }

    public Context getContext() {
        return context;
    }

    public Object getData() {
        return data;
    }

    public Target getTarget() {
        return target;
    }

    public Listener getListener() {
        return listener;
    }

    public MemoryCache.Key getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public String getDiskCacheKey() {
        return diskCacheKey;
    }

    public List<Transformation> getTransformations() {
        return transformations;
    }

    public Drawable placeholder() {
        return drawable(placeholderDrawable, placeholderResId);
    }

    public Drawable error() {
        return drawable(errorDrawable, errorResId);
    }

    private Drawable drawable(Drawable drawable, int resId) {
        if (drawable != null) {
            return drawable;
        }
        // With no drawable and a zero id this gives null, whereas Coil falls back to the image
        // loader's default placeholder or error drawable.
        return resId != 0 ? context.getDrawable(resId) : null;
    }

    public interface Listener {
        default void onStart(ImageRequest request) {
        }

        default void onCancel(ImageRequest request) {
        }

        default void onError(ImageRequest request, ErrorResult result) {
        }

        default void onSuccess(ImageRequest request, SuccessResult result) {
        }
    }

    public static final class Builder {
        private final Context context;
        private Object data;
        private Target target;
        private Listener listener;
        private MemoryCache.Key memoryCacheKey;
        private String diskCacheKey;
        private List<Transformation> transformations = Collections.emptyList();
        private Drawable placeholderDrawable;
        private int placeholderResId;
        private Drawable errorDrawable;
        private int errorResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder data(Object data) {
            this.data = data;
            return this;
        }

        public Builder target(ImageView imageView) {
            return target(new ImageViewTarget(imageView));
        }

        public Builder target(Target target) {
            this.target = target;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder memoryCacheKey(String key) {
            return memoryCacheKey(key != null ? new MemoryCache.Key(key) : null);
        }

        public Builder memoryCacheKey(MemoryCache.Key key) {
            this.memoryCacheKey = key;
            return this;
        }

        public Builder diskCacheKey(String key) {
            this.diskCacheKey = key;
            return this;
        }

        public Builder transformations(Transformation... transformations) {
            return transformations(Arrays.asList(transformations));
        }

        public Builder transformations(List<? extends Transformation> transformations) {
            this.transformations = new ArrayList<>(transformations);
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            this.placeholderDrawable = drawable;
            this.placeholderResId = 0;
            return this;
        }

        public Builder placeholder(int drawableResId) {
            this.placeholderResId = drawableResId;
            this.placeholderDrawable = null;
            return this;
        }

        public Builder error(Drawable drawable) {
            this.errorDrawable = drawable;
            this.errorResId = 0;
            return this;
        }

        public Builder error(int drawableResId) {
            this.errorResId = drawableResId;
            this.errorDrawable = null;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
