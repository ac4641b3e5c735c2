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

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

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
    Object androidLogin(@Body LoginRequest body, Continuation<? super Response<BaseResponse<LoginData>>> c);

    /**
     * Like androidLogin, this call carries no Requires-Auth header because it is the step that
     * obtains the token; adding the marker here would require a token before one exists.
     */
    @POST("/v1/auth/login")
    Object login(@Body LoginRequest body, Continuation<? super Response<BaseResponse<LoginData>>> c);

    // ===== 认证（需要 Token） =====

    @Headers("Requires-Auth: true")
    @POST("/v1/auth/android/rotate-link")
    Object rotateLink(@Body RotateLinkRequest body, Continuation<? super Response<BaseResponse<RotateLinkData>>> c);

    /**
     * The Requires-Auth header is a marker for the client's own HTTP layer. It is assumed to be
     * read there and to trigger attaching a token; the header itself carries no credential.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/system/horoscope")
    Object getHoroscope(@Body HoroscopeRequest body, Continuation<? super Response<BaseResponse<HoroscopeData>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/auth/deactivate")
    Object deactivate(Continuation<? super Response<BaseResponse<Object>>> c);

    // ===== 系统（无 Token） =====

    @GET("/v1/system/version/latest")
    Object getLatestVersion(@Query("platform") String platform, @Query("channel") String channel,
                            Continuation<? super Response<BaseResponse<VersionData>>> c);

    /**
     * The system endpoints in this group carry no auth marker, so they can be called before login.
     */
    @GET("/v1/system/banners")
    Object getBanners(Continuation<? super Response<BaseResponse<List<BannerItem>>>> c);

    @GET("/v1/system/contact")
    Object getContact(Continuation<? super Response<BaseResponse<Map<String, String>>>> c);

    /**
     * The server returns a plain list of strings here; this interface applies no typing or
     * validation to them.
     */
    @GET("/v1/system/keys")
    Object getKeys(Continuation<? super Response<BaseResponse<List<String>>>> c);

    // ===== 系统（需要 Token） =====

    @Headers("Requires-Auth: true")
    @POST("/v1/s/create")
    Object createShortLink(@Body CreateShortLinkRequest body, Continuation<? super Response<BaseResponse<ShortLinkData>>> c);

    // ===== 书签 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/bookmarks/folders")
    Object getBookmarkFolders(Continuation<? super Response<BaseResponse<List<BookmarkFolderData>>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/bookmarks/folders")
    Object createBookmarkFolder(@Body CreateFolderNameRequest body, Continuation<? super Response<BaseResponse<BookmarkFolderData>>> c);

    /**
     * Folder create and rename share CreateFolderNameRequest, so a field added for one of them is
     * also sent by the other.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/folders/{id}")
    Object updateBookmarkFolder(@Path("id") int id, @Body CreateFolderNameRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    @DELETE("/v1/bookmarks/folders/{id}")
    @Headers("Requires-Auth: true")
    Object deleteBookmarkFolder(@Path("id") int id, Continuation<? super Response<BaseResponse<Object>>> c);

    /**
     * The static reorder path sits beside the {id} routes with the same PUT verb, so its literal
     * segment must stay exactly "reorder" to match the server route.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/folders/reorder")
    Object reorderBookmarkFolders(@Body ReorderRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    /**
     * A null folderId leaves folder_id out of the query string entirely, because Retrofit drops
     * null query values; any non-null value, including zero, is sent.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/bookmarks/items")
    Object getBookmarkItems(@Query("folder_id") Integer folderId, Continuation<? super Response<BaseResponse<List<BookmarkItemData>>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/bookmarks/items")
    Object addBookmarkItem(@Body AddBookmarkItemRequest body, Continuation<? super Response<BaseResponse<BookmarkItemData>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/items/{id}")
    Object updateBookmarkItem(@Path("id") int id, @Body UpdateBookmarkItemRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    @DELETE("/v1/bookmarks/items/{id}")
    @Headers("Requires-Auth: true")
    Object deleteBookmarkItem(@Path("id") int id, Continuation<? super Response<BaseResponse<Object>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/bookmarks/items/reorder")
    Object reorderBookmarkItems(@Body ReorderRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    // ===== 社交 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/social/profile")
    Object getSocialProfile(Continuation<? super Response<BaseResponse<SocialProfileData>>> c);

    /**
     * The profile update returns the full SocialProfileData, which lets the caller refresh local
     * state without making a second GET.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/social/profile")
    Object updateSocialProfile(@Body UpdateProfileRequest body, Continuation<? super Response<BaseResponse<SocialProfileData>>> c);

    /**
     * Avatar and banner uploads use the same request and response types and differ only in their
     * path segment.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/social/profile/avatar")
    Object updateSocialAvatar(@Body UpdateAvatarBannerRequest body, Continuation<? super Response<BaseResponse<AvatarBannerData>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/social/profile/banner")
    Object updateSocialBanner(@Body UpdateAvatarBannerRequest body, Continuation<? super Response<BaseResponse<AvatarBannerData>>> c);

    @Headers("Requires-Auth: true")
    @GET("/v1/social/items")
    Object getSocialItems(Continuation<? super Response<BaseResponse<List<SocialItemData>>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/social/items")
    Object addSocialItem(@Body AddSocialItemRequest body, Continuation<? super Response<BaseResponse<SocialItemData>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/social/items/{id}")
    Object updateSocialItem(@Path("id") int id, @Body UpdateSocialItemRequest body, Continuation<? super Response<BaseResponse<SocialItemData>>> c);

    @DELETE("/v1/social/items/{id}")
    @Headers("Requires-Auth: true")
    Object deleteSocialItem(@Path("id") int id, Continuation<? super Response<BaseResponse<Object>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/social/items/reorder")
    Object reorderSocialItems(@Body ReorderRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    // ===== 备忘录 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/memos/notebooks")
    Object getMemoNotebooks(Continuation<? super Response<BaseResponse<List<NotebookData>>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/memos/notebooks")
    Object createMemoNotebook(@Body MemoNotebookRequest body, Continuation<? super Response<BaseResponse<NotebookData>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/notebooks/{id}")
    Object updateMemoNotebook(@Path("id") int id, @Body MemoNotebookRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    @DELETE("/v1/memos/notebooks/{id}")
    @Headers("Requires-Auth: true")
    Object deleteMemoNotebook(@Path("id") int id, Continuation<? super Response<BaseResponse<Object>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/notebooks/reorder")
    Object reorderMemoNotebooks(@Body ReorderRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    /**
     * notebookId is a primitive int, so notebook_id is always sent, and a caller cannot ask for
     * items without naming a notebook.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/memos/items")
    Object getMemoItems(@Query("notebook_id") int notebookId, Continuation<? super Response<BaseResponse<List<MemoItemData>>>> c);

    @POST("/v1/memos/items")
    @Headers("Requires-Auth: true")
    Object createMemoItem(@Body CreateMemoItemRequest body, Continuation<? super Response<BaseResponse<MemoItemData>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/items/{id}")
    Object updateMemoItem(@Path("id") int id, @Body UpdateMemoItemRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    @DELETE("/v1/memos/items/{id}")
    @Headers("Requires-Auth: true")
    Object deleteMemoItem(@Path("id") int id, Continuation<? super Response<BaseResponse<Object>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/memos/items/reorder")
    Object reorderMemoItems(@Body ReorderRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    // ===== 设备 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/device/functions")
    Object getDeviceFunctions(@Query("uid") String uid, Continuation<? super Response<BaseResponse<DeviceFunctionsData>>> c);

    /**
     * The update returns the resulting DeviceFunctionsData, while the read takes uid as a query
     * parameter instead of a body.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/device/functions")
    Object updateDeviceFunctions(@Body UpdateFunctionsRequest body, Continuation<? super Response<BaseResponse<DeviceFunctionsData>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/device/alipay-redpacket/status")
    Object updateAlipayRedpacketStatus(@Body AlipayStatusRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    /**
     * This is a POST with no body, so the claim is tied only to the authenticated caller and not
     * to any id supplied by the client.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/device/alipay-redpacket/claim")
    Object claimAlipayRedpacket(Continuation<? super Response<BaseResponse<AlipayRedpacketData>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/device/alipay-redpacket/release")
    Object releaseAlipayRedpacket(@Body ReleaseAlipayRedpacketRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    @Headers("Requires-Auth: true")
    @GET("/v1/device/alipay-redpacket/active")
    Object getActiveAlipayRedpacket(Continuation<? super Response<BaseResponse<AlipayRedpacketData>>> c);

    // ===== 云存储 =====

    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/upload/init")
    Object uploadInit(@Body UploadInitRequest body, Continuation<? super Response<BaseResponse<UploadInitData>>> c);

    /**
     * The upload flow runs init, then complete or cancel; complete and cancel are separate POSTs,
     * each with its own request body.
     */
    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/upload/complete")
    Object uploadComplete(@Body UploadCompleteRequest body, Continuation<? super Response<BaseResponse<UploadCompleteData>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/upload/cancel")
    Object uploadCancel(@Body UploadCancelRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/usage")
    Object getCloudUsage(Continuation<? super Response<BaseResponse<CloudUsageData>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/cloud/folders")
    Object createCloudFolder(@Body CreateFolderRequest body, Continuation<? super Response<BaseResponse<CloudFileData>>> c);

    /**
     * Both parameters are boxed or reference types, so a null parentId or mode omits that query
     * key rather than sending an empty value.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/files")
    Object getCloudFiles(@Query("parent_id") Integer parentId, @Query("mode") String mode,
                         Continuation<? super Response<BaseResponse<CloudFilesResponse>>> c);

    @DELETE("/v1/cloud/files/{file_id}")
    @Headers("Requires-Auth: true")
    Object deleteFile(@Path("file_id") int fileId, Continuation<? super Response<BaseResponse<Object>>> c);

    /**
     * The download and preview calls return data objects instead of file bytes, so the actual
     * content is fetched through a separate request.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/files/{file_id}/download")
    Object getFileDownloadUrl(@Path("file_id") int fileId, Continuation<? super Response<BaseResponse<FileDownloadData>>> c);

    @Headers("Requires-Auth: true")
    @GET("/v1/cloud/files/{file_id}/preview")
    Object getFilePreviewUrl(@Path("file_id") int fileId, Continuation<? super Response<BaseResponse<FilePreviewData>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/cloud/files/{file_id}/rename")
    Object renameFile(@Path("file_id") int fileId, @Body RenameRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    /**
     * File reordering uses FileReorderRequest, not the shared ReorderRequest that bookmarks,
     * social items and memos use.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/cloud/files/reorder")
    Object reorderFiles(@Body FileReorderRequest body, Continuation<? super Response<BaseResponse<Object>>> c);

    // ===== AI Tasks =====

    @Headers("Requires-Auth: true")
    @GET("/v1/ai/usage")
    Object getAiUsage(@Query("uid") String uid, Continuation<? super Response<BaseResponse<AiUsage>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/ai/tasks")
    Object createAiTask(@Body CreateAiTaskRequest body, Continuation<? super Response<BaseResponse<AiTaskData>>> c);

    /**
     * page and page_size are primitive ints and are always sent; the shown code does not check
     * their range, so zero or negative values reach the server unchanged.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/ai/tasks")
    Object getAiTasks(@Query("uid") String uid, @Query("page") int page, @Query("page_size") int pageSize,
                      Continuation<? super Response<BaseResponse<AiTaskListData>>> c);

    /**
     * The task id travels in the path while uid travels as a query parameter; a null uid drops
     * that query key.
     */
    @Headers("Requires-Auth: true")
    @GET("/v1/ai/tasks/{id}")
    Object getAiTaskDetail(@Path("id") int id, @Query("uid") String uid,
                           Continuation<? super Response<BaseResponse<AiTaskData>>> c);

    @Headers("Requires-Auth: true")
    @GET("/v1/ai/presets")
    Object getAiTaskPresets(Continuation<? super Response<BaseResponse<AiTaskPresetList>>> c);

    @Headers("Requires-Auth: true")
    @GET("/v1/ai/presets/selected")
    Object getSelectedAiTaskPreset(Continuation<? super Response<BaseResponse<AiTaskPreset>>> c);

    @Headers("Requires-Auth: true")
    @POST("/v1/ai/presets")
    Object createAiTaskPreset(@Body SaveAiTaskPresetRequest body, Continuation<? super Response<BaseResponse<AiTaskPreset>>> c);

    @Headers("Requires-Auth: true")
    @PUT("/v1/ai/presets/{id}")
    Object updateAiTaskPreset(@Path("id") int id, @Body SaveAiTaskPresetRequest body, Continuation<? super Response<BaseResponse<AiTaskPreset>>> c);

    /**
     * Selecting a preset is a body-less PUT on the preset's own path, and it returns the preset
     * that is now selected.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/ai/presets/{id}/select")
    Object selectAiTaskPreset(@Path("id") int id, Continuation<? super Response<BaseResponse<AiTaskPreset>>> c);

    /**
     * Unlike the other deletes, this one is typed BaseResponse<Unit>, so the payload is read as
     * Kotlin Unit instead of an untyped Object; callers must not expect any data field here.
     */
    @DELETE("/v1/ai/presets/{id}")
    @Headers("Requires-Auth: true")
    Object deleteAiTaskPreset(@Path("id") int id, Continuation<? super Response<BaseResponse<Unit>>> c);

    // ===== 快捷方式 =====

    @Headers("Requires-Auth: true")
    @GET("/v1/shortcut/config")
    Object getShortcutConfig(@Query("uid") String uid, Continuation<? super Response<BaseResponse<ShortcutConfigData>>> c);

    /**
     * The shortcut config is read by uid query but written through a request body.
     */
    @Headers("Requires-Auth: true")
    @PUT("/v1/shortcut/config")
    Object updateShortcutConfig(@Body UpdateShortcutConfigRequest body, Continuation<? super Response<BaseResponse<Object>>> c);
}
