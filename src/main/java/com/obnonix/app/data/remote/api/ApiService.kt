/*
 * Declares the Retrofit HTTP contract for the app's remote calls. Each suspend method maps to one
 * endpoint under /v1, covering login, system info, bookmarks, social profile, memos, device
 * functions, cloud storage, AI tasks and shortcut config. Every method returns Response wrapping
 * BaseResponse, so non-2xx statuses come back as values for the caller to inspect rather than as
 * exceptions, while transport failures still throw. Authentication is marked per method by a
 * literal Requires-Auth header, and the interface itself attaches no token. Paths start with a
 * slash, so Retrofit resolves them against the host root of the base URL and drops any path
 * segment the base URL carries.
 */
package com.obnonix.app.data.remote.api;

import app.model.AddBookmarkItemRequest;
import app.model.AddSocialItemRequest;
import app.model.AlipayRedpacketData;
import app.model.AlipayStatusRequest;
import app.model.AiTaskData;
import app.model.AiTaskListData;
import app.model.AiTaskPreset;
import app.model.AiTaskPresetList;
import app.model.AiUsage;
import app.model.AvatarBannerData;
import app.model.BannerItem;
import app.model.BaseResponse;
import app.model.BookmarkFolderData;
import app.model.BookmarkItemData;
import app.model.CloudFileData;
import app.model.CloudFilesResponse;
import app.model.CloudUsageData;
import app.model.CreateAiTaskRequest;
import app.model.CreateFolderNameRequest;
import app.model.CreateFolderRequest;
import app.model.CreateMemoItemRequest;
import app.model.CreateShortLinkRequest;
import app.model.DeviceFunctionsData;
import app.model.FileDownloadData;
import app.model.FilePreviewData;
import app.model.FileReorderRequest;
import app.model.HoroscopeData;
import app.model.HoroscopeRequest;
import app.model.LoginData;
import app.model.LoginRequest;
import app.model.MemoNotebookRequest;
import app.model.NotebookData;
import app.model.ReleaseAlipayRedpacketRequest;
import app.model.RenameRequest;
import app.model.ReorderRequest;
import app.model.RotateLinkData;
import app.model.RotateLinkRequest;
import app.model.SaveAiTaskPresetRequest;
import app.model.ShortLinkData;
import app.model.ShortcutConfigData;
import app.model.SocialItemData;
import app.model.SocialProfileData;
import app.model.UpdateAvatarBannerRequest;
import app.model.UpdateBookmarkItemRequest;
import app.model.UpdateFunctionsRequest;
import app.model.UpdateMemoItemRequest;
import app.model.UpdateProfileRequest;
import app.model.UpdateShortcutConfigRequest;
import app.model.UpdateSocialItemRequest;
import app.model.UploadCancelRequest;
import app.model.UploadCompleteData;
import app.model.UploadCompleteRequest;
import app.model.UploadInitData;
import app.model.UploadInitRequest;
import app.model.VersionData;

import com.obnonix.app.data.remote.model.MemoItemData;


import kotlin.Unit;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit 接口定义。
 *
 * <p>标注{@code @Headers("Requires-Auth: true")}的方法需要认证。</p>
 */
public interface ApiService {

    // ===== 认证（无 Token） =====

    @POST("/v1/auth/android/login")
    suspend fun androidLogin(@Body body: LoginRequest): Response<BaseResponse<LoginData>>

    /**
     * Takes the same LoginRequest body and returns the same LoginData as androidLogin, but posts
     * to the generic login path. Neither login call carries the Requires-Auth header, so both can
     * be made before any token exists.
     */
    @POST("/v1/auth/login")
    suspend fun login(@Body body: LoginRequest): Response<BaseResponse<LoginData>>

    // ===== 认证（需要 Token） =====

    @Headers("Requires-Auth: true")
    @POST("/v1/auth/android/rotate-link")
    suspend fun rotateLink(@Body body: RotateLinkRequest): Response<BaseResponse<RotateLinkData>>

    /**
     * Sent as a POST with a HoroscopeRequest body rather than as query parameters, and marked as
     * requiring auth.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/system/horoscope")
    suspend fun getHoroscope(@Body body: HoroscopeRequest): Response<BaseResponse<HoroscopeData>>

    /**
     * Has no parameters, so nothing in the call itself identifies the account. The data is typed
     * Any, which leaves callers no typed payload, only the BaseResponse envelope.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/auth/deactivate")
    suspend fun deactivate(): Response<BaseResponse<Any>>

    // ===== 系统（无 Token） =====

    @GET("/v1/system/version/latest")
    suspend fun getLatestVersion(@Query("platform") platform: String?, @Query("channel") channel: String?): Response<BaseResponse<VersionData>>

    @GET("/v1/system/banners")
    suspend fun getBanners(): Response<BaseResponse<List<BannerItem>>>

    /**
     * Returned as a plain String-to-String map, so the keys are whatever the server sends and no
     * model class constrains them.
     */
    @GET("/v1/system/contact")
    suspend fun getContact(): Response<BaseResponse<Map<String, String>>>

    /**
     * Unauthenticated and parameterless, and returns a bare list of strings with no typed model.
     */
    @GET("/v1/system/keys")
    suspend fun getKeys(): Response<BaseResponse<List<String>>>

    // ===== 系统（需要 Token） =====

    @Headers("Requires-Auth: true")
    @POST("/v1/s/create")
    suspend fun createShortLink(@Body body: CreateShortLinkRequest): Response<BaseResponse<ShortLinkData>>

    // ===== 书签 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/bookmarks/folders")
    suspend fun getBookmarkFolders(): Response<BaseResponse<List<BookmarkFolderData>>>

    /**
     * Sends the same CreateFolderNameRequest body as updateBookmarkFolder, but only this call
     * returns the resulting folder; the update returns Any.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/bookmarks/folders")
    suspend fun createBookmarkFolder(@Body body: CreateFolderNameRequest): Response<BaseResponse<BookmarkFolderData>>

    /**
     * The Int id is written into the path as decimal text, so id 7 gives /v1/bookmarks/folders/7.
     * Because id is an Int, this call can never produce the literal reorder segment used by
     * reorderBookmarkFolders.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/folders/{id}")
    suspend fun updateBookmarkFolder(@Path("id") id: Int, @Body body: CreateFolderNameRequest): Response<BaseResponse<Any>>

    @DELETE("/v1/bookmarks/folders/{id}")
    @Headers("Requires-Auth: true")
    suspend fun deleteBookmarkFolder(@Path("id") id: Int): Response<BaseResponse<Any>>

    /**
     * A PUT to a fixed reorder path. The new order travels entirely in the ReorderRequest body.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/folders/reorder")
    suspend fun reorderBookmarkFolders(@Body body: ReorderRequest): Response<BaseResponse<Any>>

    /**
     * folderId is nullable, and Retrofit drops a query parameter whose value is null.
     * getBookmarkItems(null) requests /v1/bookmarks/items with no folder_id, while
     * getBookmarkItems(3) adds folder_id=3.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/bookmarks/items")
    suspend fun getBookmarkItems(@Query("folder_id") folderId: Int?): Response<BaseResponse<List<BookmarkItemData>>>

    @Headers("Requires-Auth: true")
    @POST("/v1/bookmarks/items")
    suspend fun addBookmarkItem(@Body body: AddBookmarkItemRequest): Response<BaseResponse<BookmarkItemData>>

    /**
     * Returns Any rather than the updated BookmarkItemData, so the response gives the caller no
     * refreshed item.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/items/{id}")
    suspend fun updateBookmarkItem(@Path("id") id: Int, @Body body: UpdateBookmarkItemRequest): Response<BaseResponse<Any>>

    @DELETE("/v1/bookmarks/items/{id}")
    @Headers("Requires-Auth: true")
    suspend fun deleteBookmarkItem(@Path("id") id: Int): Response<BaseResponse<Any>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/items/reorder")
    suspend fun reorderBookmarkItems(@Body body: ReorderRequest): Response<BaseResponse<Any>>

    // ===== 社交 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/social/profile")
    suspend fun getSocialProfile(): Response<BaseResponse<SocialProfileData>>

    /**
     * The PUT returns the full SocialProfileData, so the caller receives the server's copy of the
     * profile after the update.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/social/profile")
    suspend fun updateSocialProfile(@Body body: UpdateProfileRequest): Response<BaseResponse<SocialProfileData>>

    /**
     * Avatar and banner updates share UpdateAvatarBannerRequest and AvatarBannerData and differ
     * only in the last path segment.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/social/profile/avatar")
    suspend fun updateSocialAvatar(@Body body: UpdateAvatarBannerRequest): Response<BaseResponse<AvatarBannerData>>

    @Headers("Requires-Auth: true")
    @POST("/v1/social/profile/banner")
    suspend fun updateSocialBanner(@Body body: UpdateAvatarBannerRequest): Response<BaseResponse<AvatarBannerData>>

    @Headers("Requires-Auth: true")
    @GET("/v1/social/items")
    suspend fun getSocialItems(): Response<BaseResponse<List<SocialItemData>>>

    @Headers("Requires-Auth: true")
    @POST("/v1/social/items")
    suspend fun addSocialItem(@Body body: AddSocialItemRequest): Response<BaseResponse<SocialItemData>>

    /**
     * Returns the updated SocialItemData, unlike the bookmark and memo updates, which return Any.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/social/items/{id}")
    suspend fun updateSocialItem(@Path("id") id: Int, @Body body: UpdateSocialItemRequest): Response<BaseResponse<SocialItemData>>

    @DELETE("/v1/social/items/{id}")
    @Headers("Requires-Auth: true")
    suspend fun deleteSocialItem(@Path("id") id: Int): Response<BaseResponse<Any>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/social/items/reorder")
    suspend fun reorderSocialItems(@Body body: ReorderRequest): Response<BaseResponse<Any>>

    // ===== 备忘录 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/memos/notebooks")
    suspend fun getMemoNotebooks(): Response<BaseResponse<List<NotebookData>>>

    @Headers("Requires-Auth: true")
    @POST("/v1/memos/notebooks")
    suspend fun createMemoNotebook(@Body body: MemoNotebookRequest): Response<BaseResponse<NotebookData>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/notebooks/{id}")
    suspend fun updateMemoNotebook(@Path("id") id: Int, @Body body: MemoNotebookRequest): Response<BaseResponse<Any>>

    @DELETE("/v1/memos/notebooks/{id}")
    @Headers("Requires-Auth: true")
    suspend fun deleteMemoNotebook(@Path("id") id: Int): Response<BaseResponse<Any>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/notebooks/reorder")
    suspend fun reorderMemoNotebooks(@Body body: ReorderRequest): Response<BaseResponse<Any>>

    /**
     * notebookId is a non-null Int, so notebook_id is always sent. Unlike getBookmarkItems, this
     * interface offers no way to list items without naming a notebook.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/memos/items")
    suspend fun getMemoItems(@Query("notebook_id") notebookId: Int): Response<BaseResponse<List<MemoItemData>>>

    /**
     * Returns the created MemoItemData. That type comes from the remote model package, whereas the
     * other types come from app.model.
     */
    @POST("/v1/memos/items")
    @Headers("Requires-Auth: true")
    suspend fun createMemoItem(@Body body: CreateMemoItemRequest): Response<BaseResponse<MemoItemData>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/items/{id}")
    suspend fun updateMemoItem(@Path("id") id: Int, @Body body: UpdateMemoItemRequest): Response<BaseResponse<Any>>

    @DELETE("/v1/memos/items/{id}")
    @Headers("Requires-Auth: true")
    suspend fun deleteMemoItem(@Path("id") id: Int): Response<BaseResponse<Any>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/items/reorder")
    suspend fun reorderMemoItems(@Body body: ReorderRequest): Response<BaseResponse<Any>>

    // ===== 设备 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/device/functions")
    suspend fun getDeviceFunctions(@Query("uid") uid: String?): Response<BaseResponse<DeviceFunctionsData>>

    /**
     * Returns the resulting DeviceFunctionsData. The matching getDeviceFunctions takes a nullable
     * uid, which is left out of the query when null.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/device/functions")
    suspend fun updateDeviceFunctions(@Body body: UpdateFunctionsRequest): Response<BaseResponse<DeviceFunctionsData>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/device/alipay-redpacket/status")
    suspend fun updateAlipayRedpacketStatus(@Body body: AlipayStatusRequest): Response<BaseResponse<Any>>

    /**
     * A POST with no body and no parameters, so the client names no packet and the server's
     * response decides which one is returned.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/device/alipay-redpacket/claim")
    suspend fun claimAlipayRedpacket(): Response<BaseResponse<AlipayRedpacketData>>

    /**
     * Release sends a ReleaseAlipayRedpacketRequest body and returns Any. getActiveAlipayRedpacket
     * returns the same AlipayRedpacketData type as the claim.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/device/alipay-redpacket/release")
    suspend fun releaseAlipayRedpacket(@Body body: ReleaseAlipayRedpacketRequest): Response<BaseResponse<Any>>

    @Headers("Requires-Auth: true")
    @GET("/v1/device/alipay-redpacket/active")
    suspend fun getActiveAlipayRedpacket(): Response<BaseResponse<AlipayRedpacketData>>

    // ===== 云存储 =====

    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/upload/init")
    suspend fun uploadInit(@Body body: UploadInitRequest): Response<BaseResponse<UploadInitData>>

    /**
     * No upload identifier appears in any path or query of init, complete or cancel, so whatever
     * ties these calls together travels in the request and response bodies.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/upload/complete")
    suspend fun uploadComplete(@Body body: UploadCompleteRequest): Response<BaseResponse<UploadCompleteData>>

    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/upload/cancel")
    suspend fun uploadCancel(@Body body: UploadCancelRequest): Response<BaseResponse<Any>>

    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/usage")
    suspend fun getCloudUsage(): Response<BaseResponse<CloudUsageData>>

    /**
     * Returns CloudFileData, the same type used for files, so folders and files share one model in
     * responses.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/folders")
    suspend fun createCloudFolder(@Body body: CreateFolderRequest): Response<BaseResponse<CloudFileData>>

    /**
     * Both parameters are nullable, and each is omitted when null. getCloudFiles(null, null) sends
     * no query string, and getCloudFiles(12, null) sends only parent_id=12.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/files")
    suspend fun getCloudFiles(@Query("parent_id") parentId: Int?, @Query("mode") mode: String?): Response<BaseResponse<CloudFilesResponse>>

    /**
     * The path variable is named file_id here, and the Int becomes decimal text in the URL.
     */
    @DELETE("/v1/cloud/files/{file_id}")
    @Headers("Requires-Auth: true")
    suspend fun deleteFile(@Path("file_id") fileId: Int): Response<BaseResponse<Any>>

    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/files/{file_id}/download")
    suspend fun getFileDownloadUrl(@Path("file_id") fileId: Int): Response<BaseResponse<FileDownloadData>>

    /**
     * Preview uses the same path shape as download, with a different final segment and result
     * type.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/files/{file_id}/preview")
    suspend fun getFilePreviewUrl(@Path("file_id") fileId: Int): Response<BaseResponse<FilePreviewData>>

    @Headers("Requires-Auth: true")
    @PUT("/v1/cloud/files/{file_id}/rename")
    suspend fun renameFile(@Path("file_id") fileId: Int, @Body body: RenameRequest): Response<BaseResponse<Any>>

    /**
     * Takes a FileReorderRequest rather than the ReorderRequest shared by the bookmark, social and
     * memo reorder calls.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/cloud/files/reorder")
    suspend fun reorderFiles(@Body body: FileReorderRequest): Response<BaseResponse<Any>>

    // ===== AI Tasks =====

    @Headers("Requires-Auth: true")
    @GET("/v1/ai/usage")
    suspend fun getAiUsage(@Query("uid") uid: String?): Response<BaseResponse<AiUsage>>

    /**
     * Returns AiTaskData, the same type getAiTaskDetail returns for one task.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/ai/tasks")
    suspend fun createAiTask(@Body body: CreateAiTaskRequest): Response<BaseResponse<AiTaskData>>

    /**
     * page and pageSize are non-null Ints and are always sent, while uid is dropped when null.
     * getAiTasks(null, 1, 20) adds only page=1 and page_size=20.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/ai/tasks")
    suspend fun getAiTasks(@Query("uid") uid: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int): Response<BaseResponse<AiTaskListData>>

    /**
     * Combines a path id with an optional uid query. getAiTaskDetail(5, null) requests
     * /v1/ai/tasks/5 with no query string.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/ai/tasks/{id}")
    suspend fun getAiTaskDetail(@Path("id") id: Int, @Query("uid") uid: String?): Response<BaseResponse<AiTaskData>>

    @Headers("Requires-Auth: true")
    @GET("/v1/ai/presets")
    suspend fun getAiTaskPresets(): Response<BaseResponse<AiTaskPresetList>>

    /**
     * selected is a literal segment under presets. The choice itself is changed through
     * selectAiTaskPreset.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/ai/presets/selected")
    suspend fun getSelectedAiTaskPreset(): Response<BaseResponse<AiTaskPreset>>

    @Headers("Requires-Auth: true")
    @POST("/v1/ai/presets")
    suspend fun createAiTaskPreset(@Body body: SaveAiTaskPresetRequest): Response<BaseResponse<AiTaskPreset>>

    /**
     * Create and update share SaveAiTaskPresetRequest, and update puts the target id in the path.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/ai/presets/{id}")
    suspend fun updateAiTaskPreset(@Path("id") id: Int, @Body body: SaveAiTaskPresetRequest): Response<BaseResponse<AiTaskPreset>>

    /**
     * A PUT with no body, so the path id alone names the preset to select. The selected preset is
     * returned.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/ai/presets/{id}/select")
    suspend fun selectAiTaskPreset(@Path("id") id: Int): Response<BaseResponse<AiTaskPreset>>

    /**
     * The only endpoint whose data is typed Unit rather than Any, so callers read nothing from its
     * payload.
     */
    @DELETE("/v1/ai/presets/{id}")
    @Headers("Requires-Auth: true")
    suspend fun deleteAiTaskPreset(@Path("id") id: Int): Response<BaseResponse<Unit>>

    // ===== 快捷方式 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/shortcut/config")
    suspend fun getShortcutConfig(@Query("uid") uid: String?): Response<BaseResponse<ShortcutConfigData>>

    /**
     * getShortcutConfig takes an optional uid query. The update instead carries everything in its
     * body and returns Any, not the new config.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/shortcut/config")
    suspend fun updateShortcutConfig(@Body body: UpdateShortcutConfigRequest): Response<BaseResponse<Any>>
}
