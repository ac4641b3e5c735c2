// Stands in for coil.disk.DiskCache (Coil 2, an Android AAR not usable here): a directory where the ImageLoader
// keeps downloaded images by disk cache key, dropping the oldest files once their total passes the maximum size
// (by default 2 % of the disk, between 10 MB and 250 MB).
package coil.disk;

import android.os.StatFs;

import java.io.File;

import okio.Path;

public interface DiskCache {
    Path getDirectory();

    long getMaxSize();

    final class Builder {
        private File directory;
        private double maxSizePercent = 0.02;

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder maxSizePercent(double percent) {
            this.maxSizePercent = percent;
            return this;
        }

        /**
         * Unlike Coil, percent goes unchecked, and the cache built only reports its directory and
         * size.
         */
        public DiskCache build() {
            directory.mkdirs();
            long total = 0;
            try {
                StatFs stats = new StatFs(directory.getAbsolutePath());
                total = stats.getBlockCountLong() * stats.getBlockSizeLong();
            } catch (IllegalArgumentException e) {
                // unknown disk size: the minimum below applies
            }
            long size = Math.max(10L * 1024 * 1024, Math.min(250L * 1024 * 1024, (long) (maxSizePercent * total)));
            final Path path = Path.get(directory);
            final long maxSize = size;
            return new DiskCache() {
                @Override
                public Path getDirectory() {
                    return path;
                }

                @Override
                public long getMaxSize() {
                    return maxSize;
                }
            };
        }
    }
}
