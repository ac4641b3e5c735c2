// Stands in for Coil 2's internal coil.RealImageLoader: the ImageLoader that ImageLoader.Builder.build() makes.
// Work runs on Dispatchers.IO; the target and the listener are called on the main thread.
package coil;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import coil.decode.DataSource;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import coil.request.Disposable;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import coil.size.Dimension;
import coil.size.Size;
import coil.target.Target;
import coil.target.ViewTarget;
import coil.transform.Transformation;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike Coil's loader, this one has no component registry, interceptors or event listener;
 * fetching and decoding are fixed to the cases handled in load.
 */
final class RealImageLoader implements ImageLoader {
    private final Context context;
    private final Function0<? extends MemoryCache> memoryCacheInitializer;
    private final Function0<? extends DiskCache> diskCacheInitializer;
    private final int crossfadeMillis;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<View, RequestDisposable> viewRequests = new WeakHashMap<>();
    private MemoryCache memoryCache;
    private DiskCache diskCache;
    private boolean cachesMade;
    private OkHttpClient httpClient;

    RealImageLoader(Context context, Function0<? extends MemoryCache> memoryCache, Function0<? extends DiskCache> diskCache, int crossfadeMillis) {
        this.context = context;
        this.memoryCacheInitializer = memoryCache;
        this.diskCacheInitializer = diskCache;
        this.crossfadeMillis = crossfadeMillis;
    }

    private synchronized void makeCaches() {
        if (!cachesMade) {
            cachesMade = true;
            memoryCache = memoryCacheInitializer.invoke();
            diskCache = diskCacheInitializer.invoke();
        }
    }

    @Override
    public Disposable enqueue(final ImageRequest request) {
        final RequestDisposable disposable = new RequestDisposable();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(request, disposable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    start(request, disposable);
                }
            });
        }
        return disposable;
    }

    // On the main thread: replaces the view's earlier request, shows the placeholder, then answers from the memory
    // cache or loads in the background.
    private void start(final ImageRequest request, final RequestDisposable disposable) {
        if (disposable.isDisposed()) {
            return;
        }
        makeCaches();
        Target target = request.getTarget();
        if (target instanceof ViewTarget) {
            View view = ((ViewTarget<?>) target).getView();
            RequestDisposable previous = viewRequests.put(view, disposable);
            if (previous != null) {
                previous.dispose();
            }
        }
        ImageRequest.Listener listener = request.getListener();
        if (listener != null) {
            listener.onStart(request);
        }
        if (target != null) {
            target.onStart(request.placeholder());
        }
        final MemoryCache.Key key = memoryCacheKey(request);
        // No cache policy is read here. Coil skips the memory cache read or write when the
        // request's memoryCachePolicy disables it, and does the same for the disk cache and
        // network policies.
        MemoryCache.Value cached = key != null && memoryCache != null ? memoryCache.get(key) : null;
        if (cached != null) {
            succeed(request, disposable, cached.getBitmap(), DataSource.MEMORY_CACHE, key, null);
            return;
        }
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, new Runnable() {
            @Override
            public void run() {
                load(request, disposable, key);
            }
        });
    }

    private MemoryCache.Key memoryCacheKey(ImageRequest request) {
        if (request.getMemoryCacheKey() != null) {
            return request.getMemoryCacheKey();
        }
        if (request.getData() == null) {
            return null;
        }
        StringBuilder key = new StringBuilder(String.valueOf(request.getData()));
        for (Transformation transformation : request.getTransformations()) {
            key.append('|').append(transformation.getCacheKey());
        }
        return new MemoryCache.Key(key.toString());
    }

    // In the background: fetch, decode, transform, cache; the result goes back to the main thread.
    private void load(final ImageRequest request, final RequestDisposable disposable, final MemoryCache.Key key) {
        try {
            Object data = request.getData();
            DataSource source = DataSource.DISK;
            String diskKey = null;
            byte[] bytes;
            if (data instanceof File) {
                bytes = Files.readAllBytes(((File) data).toPath());
            } else if (data instanceof String || data instanceof Uri) {
                Uri uri = data instanceof Uri ? (Uri) data : Uri.parse((String) data);
                String scheme = uri.getScheme();
                if (scheme == null || scheme.equals(ContentResolver.SCHEME_FILE)) {
                    bytes = Files.readAllBytes(new File(uri.getPath() != null ? uri.getPath() : data.toString()).toPath());
                } else if (scheme.equals("http") || scheme.equals("https")) {
                    diskKey = request.getDiskCacheKey() != null ? request.getDiskCacheKey() : uri.toString();
                    File cacheFile = diskCacheFile(diskKey);
                    if (cacheFile != null && cacheFile.isFile()) {
                        bytes = Files.readAllBytes(cacheFile.toPath());
                    } else {
                        // The body is stored whatever the response's cache headers say; Coil by
                        // default respects Cache-Control and may skip or revalidate the cached
                        // copy.
                        bytes = download(uri.toString());
                        source = DataSource.NETWORK;
                        writeToDiskCache(cacheFile, bytes);
                    }
                } else {
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        bytes = readAll(in);
                    }
                }
            } else {
                // No data (an image the caller does not have) or data of another kind: the request's error shows.
                throw new IllegalArgumentException("cannot load an image from " + data);
            }
            Bitmap bitmap = decode(bytes, request);
            for (Transformation transformation : request.getTransformations()) {
                bitmap = transform(transformation, bitmap);
            }
            if (key != null && memoryCache != null) {
                memoryCache.set(key, new MemoryCache.Value(bitmap));
            }
            final Bitmap result = bitmap;
            final DataSource dataSource = source;
            final String diskCacheKey = diskKey;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    succeed(request, disposable, result, dataSource, key, diskCacheKey);
                }
            });
        } catch (final Throwable throwable) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    fail(request, disposable, throwable);
                }
            });
        }
    }

    private byte[] download(String url) throws IOException {
        OkHttpClient client;
        synchronized (this) {
            if (httpClient == null) {
                httpClient = new OkHttpClient();
            }
            client = httpClient;
        }
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException(url + " answered " + response.code());
            }
            return body.bytes();
        } finally {
            response.close();
        }
    }

    private File diskCacheFile(String key) {
        if (diskCache == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : hash) {
                name.append(String.format("%02x", b));
            }
            return new File(diskCache.getDirectory().toFile(), name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeToDiskCache(File file, byte[] bytes) {
        if (file == null) {
            return;
        }
        synchronized (diskCache) {
            File dir = file.getParentFile();
            dir.mkdirs();
            File tmp = new File(dir, file.getName() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(bytes);
            } catch (IOException e) {
                tmp.delete();
                return;
            }
            tmp.renameTo(file);
            // Oldest files go first once the directory is over the maximum size.
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            // Files are ordered by write time, so eviction drops the least recently written first,
            // whereas Coil's disk cache evicts the least recently used entry.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            long total = 0;
            for (File each : files) {
                total += each.length();
            }
            for (int i = 0; i < files.length && total > diskCache.getMaxSize(); i++) {
                if (!files[i].equals(file)) {
                    total -= files[i].length();
                    files[i].delete();
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // Decodes at the smallest power-of-two sample that still covers the target view (or the screen).
    private Bitmap decode(byte[] bytes, ImageRequest request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // The view's current size is read at once, and a view not yet laid out falls back to the
        // screen size. Coil's view size resolver waits for layout instead, and Coil also scales to
        // the exact size rather than only by powers of two.
        int wanted = 0;
        if (request.getTarget() instanceof ViewTarget) {
            View view = ((ViewTarget<?>) request.getTarget()).getView();
            wanted = Math.max(view.getWidth(), view.getHeight());
        }
        if (wanted <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            wanted = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        int sample = 1;
        while (wanted > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= wanted) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IllegalStateException("the bytes are no image");
        }
        return bitmap;
    }

    // Calls the transformation's suspend function, waiting if it suspends.
    private static Bitmap transform(Transformation transformation, Bitmap input) throws InterruptedException {
        final Object[] resumed = new Object[1];
        final CountDownLatch latch = new CountDownLatch(1);
        Continuation<Bitmap> continuation = new Continuation<Bitmap>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed[0] = result;
                latch.countDown();
            }
        };
        Size size = new Size(new Dimension.Pixels(input.getWidth()), new Dimension.Pixels(input.getHeight()));
        Object result = transformation.transform(input, size, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            latch.await();
            result = resumed[0];
            ResultKt.throwOnFailure(result);
        }
        return (Bitmap) result;
    }

    private void finished(ImageRequest request, RequestDisposable disposable) {
        Target target = request.getTarget();
        if (target instanceof ViewTarget) {
            View view = ((ViewTarget<?>) target).getView();
            if (viewRequests.get(view) == disposable) {
                viewRequests.remove(view);
            }
        }
    }

    private void succeed(ImageRequest request, RequestDisposable disposable, Bitmap bitmap, DataSource source, MemoryCache.Key key, String diskCacheKey) {
        finished(request, disposable);
        ImageRequest.Listener listener = request.getListener();
        if (disposable.isDisposed()) {
            if (listener != null) {
                listener.onCancel(request);
            }
            return;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        Target target = request.getTarget();
        if (target != null) {
            Drawable shown = drawable;
            Drawable current = target instanceof ViewTarget && ((ViewTarget<?>) target).getView() instanceof ImageView
                    ? ((ImageView) ((ViewTarget<?>) target).getView()).getDrawable() : null;
            // A crossfade here needs the ImageView to already show a drawable; Coil's crossfade
            // also runs from an empty view, fading in from nothing.
            if (crossfadeMillis > 0 && source != DataSource.MEMORY_CACHE && current != null) {
                TransitionDrawable crossfade = new TransitionDrawable(new Drawable[]{current, drawable});
                crossfade.setCrossFadeEnabled(true);
                shown = crossfade;
                target.onSuccess(shown);
                crossfade.startTransition(crossfadeMillis);
            } else {
                target.onSuccess(shown);
            }
        }
        if (listener != null) {
            listener.onSuccess(request, new SuccessResult(drawable, request, source, key, diskCacheKey, false, false));
        }
    }

    private void fail(ImageRequest request, RequestDisposable disposable, Throwable throwable) {
        finished(request, disposable);
        ImageRequest.Listener listener = request.getListener();
        if (disposable.isDisposed()) {
            if (listener != null) {
                listener.onCancel(request);
            }
            return;
        }
        // Null data also gets the error drawable here. Coil shows the request's fallback drawable
        // in that case, and the error one only when no fallback is set.
        Drawable error = request.error();
        if (request.getTarget() != null) {
            request.getTarget().onError(error);
        }
        if (listener != null) {
            listener.onError(request, new ErrorResult(error, request, throwable));
        }
    }

    private static final class RequestDisposable implements Disposable {
        private volatile boolean disposed;

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }
}
