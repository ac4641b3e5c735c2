/*
 * Refreshes the banner cache for one language, both image files on disk and DAO rows, on the IO
 * dispatcher. It fetches banners from the API and picks those for the requested language, falling
 * back to English. It reuses image files already cached for that language and downloads the
 * missing ones. It then replaces that language's rows and deletes files no longer referenced. An
 * API failure, an empty result or an exception returns what the DAO already holds for the
 * requested code.
 */
package app.ai.task

import android.util.Log
import com.obnonix.app.data.local.db.entity.BannerCacheEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun BannerCacheDeps.refresh(languageCode: String): List<BannerCacheEntity> = withContext(Dispatchers.IO) {
    // Without external storage there is nowhere to keep images, so an empty list is returned and
    // the DAO is never read.
    val cacheDir = application.getExternalFilesDir("banner_cache") ?: return@withContext emptyList()
    if (!cacheDir.exists()) cacheDir.mkdirs()

    try {
        // 1. Fetch from cloud
        val response = api.getBanners()
        val cloudBanners = if (response.isSuccessful && response.body()?.code == 0) {
            response.body()?.data ?: emptyList()
        } else {
            return@withContext dao.getByLanguage(languageCode)
        }

        Log.d("EXAMPLE_BANNER", "Total banners from API: ${cloudBanners.size}")

        // 2. Filter target banners (Exact match -> Common English fallback)
        var targetBanners = cloudBanners.filter {
            // For example, a code ending in "zh" accepts banners tagged "cn" or "zh", and a code
            // ending in "en" accepts "en" banners.
            it.language == languageCode || 
            (it.language == "en" && languageCode.endsWith("en")) ||
            ((it.language == "cn" || it.language == "zh") && languageCode.endsWith("zh"))
        }
        
        var finalLanguage = languageCode
        if (targetBanners.isEmpty()) {
            targetBanners = cloudBanners.filter { it.language == "en" }
            finalLanguage = "en"
        }
        
        Log.d("EXAMPLE_BANNER", "Target banners for $finalLanguage: ${targetBanners.size}")

        // 3. Update cache for the ESTABLISHED language
        val existingEntities = dao.getByLanguage(finalLanguage)
        val newEntities = mutableListOf<BannerCacheEntity>()
        val keepPaths = mutableSetOf<String>()

        for (banner in targetBanners) {
            val fileName = banner.imageUrl.substringAfterLast("/") 
            // A row is reused only if its file name equals the URL's last path segment and that
            // file still exists on disk.
            val existingLocal = existingEntities.find { it.imageFileName == fileName && File(it.localPath).exists() }

            if (existingLocal != null) {
                newEntities.add(BannerCacheEntity(
                    language = finalLanguage,
                    imageUrl = banner.imageUrl,
                    imageFileName = fileName,
                    localPath = existingLocal.localPath,
                    linkUrl = banner.linkUrl,
                    sortOrder = banner.sortOrder
                ))
                keepPaths.add(existingLocal.localPath)
            } else {
                // Download new image
                val targetFile = File(cacheDir, fileName)
                val downloaded = download(banner.imageUrl, targetFile)
                // A failed download drops just that banner rather than failing the whole refresh.
                if (downloaded) {
                    newEntities.add(BannerCacheEntity(
                        language = finalLanguage,
                        imageUrl = banner.imageUrl,
                        imageFileName = fileName,
                        localPath = targetFile.absolutePath,
                        linkUrl = banner.linkUrl,
                        sortOrder = banner.sortOrder
                    ))
                    keepPaths.add(targetFile.absolutePath)
                }
            }
        }

        // If nothing was reused or downloaded, the old rows are left as they are rather than
        // replaced by an empty set.
        if (newEntities.isEmpty()) {
            return@withContext dao.getByLanguage(languageCode)
        }

        // 4. Sync DB for the new language cache
        dao.deleteByLanguage(finalLanguage)
        dao.insertAll(newEntities)

        // 5. Cleanup leftover physical files no longer referenced by the cache
        existingEntities.forEach { old ->
            if (!keepPaths.contains(old.localPath)) {
                // Reused paths are in keepPaths, so only files of rows that were not carried over
                // are removed.
                val oldFile = File(old.localPath)
                if (oldFile.exists()) {
                    oldFile.delete()
                }
            }
        }

        // Rows reach the DAO in API order, but the list returned here puts the highest sortOrder
        // first.
        newEntities.sortedByDescending { it.sortOrder }
    } catch (e: Exception) {
        e.printStackTrace()
        dao.getByLanguage(languageCode)
    }
}
