/*
 * Declares the client's remote API as one method per server operation, each taking a request
 * parameter object and returning a response object of the matching type. In MidasServiceImpl every
 * method forwards to the same form POST. The request object alone decides the URL and form fields,
 * and the response class decides how the JSON reply is bound. Callers build and fill a request,
 * call the method, and read the typed result, and no state is held between calls.
 */
package com.seldedex.android.webservice;

/**
 * Each call blocks until the reply is read, because the implementation uses
 * RestTemplate.postForObject. HTTP error statuses surface as Spring's RestClientException rather
 * than as a returned value.
 */
public interface MidasService {
    /**
     * These seven names start with a capital letter, unlike the rest. The implementation treats
     * them exactly like the others, so the case only matters to callers.
     */
    MidasGetFavoriteByIdResponseParameters GetFavoriteById(MidasGetFavoriteByIdRequestParameters req);
    MidasGetFavoriteByUniqueIdResponseParameters GetFavoriteByUniqueId(MidasGetFavoriteByUniqueIdRequestParameters req);
    MidasGetFavoritesRelatedByIdResponseParameters GetFavoritesRelatedById(MidasGetFavoritesRelatedByIdRequestParameters req);
    MidasGetUsersFollowingCollectionResponseParameters GetUsersFollowingCollection(MidasGetUsersFollowingCollectionRequestParameters req);
    MidasIsFavoritePostedResponseParameters IsFavoritePosted(MidasIsFavoritePostedRequestParameters req);
    MidasIsFollowerResponseParameters IsFollower(MidasIsFollowerRequestParameters req);
    MidasSendFeedbackResponseParameters SendFeedback(MidasSendFeedbackRequestParameters req);

    /**
     * The remaining operations follow in alphabetical order. To add one, declare it here with its
     * own request and response types and add a one-line doPost delegate in MidasServiceImpl.
     */
    MidasAddTagToPostResponseParameters addTagToPost(MidasAddTagToPostRequestParameters req);
    MidasAppInternalLoginResponseParameters appInternalLogin(MidasAppInternalLoginRequestParameters req);
    MidasAppInternalSignUpResponseParameters appInternalSignUp(MidasAppInternalSignUpRequestParameters req);
    MidasCancelFollowCollectionResponseParameters cancelFollowCollection(MidasCancelFollowCollectionRequestParameters req);
    MidasCancelFollowUserResponseParameters cancelFollowUser(MidasCancelFollowUserRequestParameters req);
    MidasCreateCollectionResponseParameters createCollection(MidasCreateCollectionRequestParameters req);
    MidasDeleteCollectionResponseParameters deleteCollection(MidasDeleteCollectionRequestParameters req);
    MidasDeleteFavoriteResponseParameters deleteFavorite(MidasDeleteFavoriteRequestParameters req);
    MidasFollowCollectionResponseParameters followCollection(MidasFollowCollectionRequestParameters req);
    MidasFollowUserResponseParameters followUser(MidasFollowUserRequestParameters req);
    MidasGetAlertsResponseParameters getAlerts(MidasGetAlertsRequestParameters req);
    MidasGetCollectionInfoResponseParameters getCollectionInfo(MidasGetCollectionInfoRequestParameters req);
    MidasGetCollectionsCountsResponseParameters getCollectionsCounts(MidasGetCollectionsCountsRequestParameters req);
    MidasGetCommentsResponseParameters getComments(MidasGetCommentsRequestParameters req);
    MidasGetConfigurationsResponseParameters getConfigurations(MidasGetConfigurationsRequestParameters req);
    MidasGetFavoritesFollowedUserCountResponseParameters getFavoritesFollowedUserCount(MidasGetFavoritesFollowedUserCountRequestParameters req);
    MidasGetNewAlertCountResponseParameters getNewAlertCount(MidasGetNewAlertCountRequestParameters req);
    MidasGetNewFileTokenResponseParameters getNewFileToken(MidasGetNewFileTokenRequestParameters req);
    MidasGetParsingRulesResponseParameters getParsingRules(MidasGetParsingRulesRequestParameters req);
    MidasGetRecommendedUsersResponseParameters getRecommendedUsers(MidasGetRecommendedUsersRequestParameters req);
    MidasGetShowResponseParameters getShow(MidasGetShowRequestParameters req);
    MidasGetTrendingResponseParameters getTrending(MidasGetTrendingRequestParameters req);
    MidasGetUserByIdResponseParameters getUserById(MidasGetUserByIdRequestParameters req);
    MidasGetUserByNameResponseParameters getUserByName(MidasGetUserByNameRequestParameters req);
    MidasGetUserCollectionsResponseParameters getUserCollections(MidasGetUserCollectionsRequestParameters req);
    MidasGetUserCountsResponseParameters getUserCounts(MidasGetUserCountsRequestParameters req);
    MidasGetUserFavoriteCollectionsResponseParameters getUserFavoriteCollections(MidasGetUserFavoriteCollectionsRequestParameters req);
    MidasGetUserFavoritesResponseParameters getUserFavorites(MidasGetUserFavoritesRequestParameters req);
    MidasGetUserFavoritesCountResponseParameters getUserFavoritesCount(MidasGetUserFavoritesCountRequestParameters req);
    MidasGetUserFavoritesInCollectionResponseParameters getUserFavoritesInCollection(MidasGetUserFavoritesInCollectionRequestParameters req);
    MidasGetUserFeedsResponseParameters getUserFeeds(MidasGetUserFeedsRequestParameters req);
    MidasGetUserFollowersResponseParameters getUserFollowers(MidasGetUserFollowersRequestParameters req);
    MidasGetUserFriendsResponseParameters getUserFriends(MidasGetUserFriendsRequestParameters req);
    MidasGetUserStatisticsResponseParameters getUserStatistics(MidasGetUserStatisticsRequestParameters req);
    MidasPostCommentResponseParameters postComment(MidasPostCommentRequestParameters req);
    MidasPostFavoriteResponseParameters postFavorite(MidasPostFavoriteRequestParameters req);
    MidasSaveFavoriteResponseParameters saveFavorite(MidasSaveFavoriteRequestParameters req);
    MidasSearchCollectionsResponseParameters searchCollections(MidasSearchCollectionsRequestParameters req);
    MidasSearchFavoritesResponseParameters searchFavorites(MidasSearchFavoritesRequestParameters req);
    MidasSearchUserResponseParameters searchUser(MidasSearchUserRequestParameters req);
    /**
     * Its request carries a FileSystemResource, which makes the form converter send a multipart
     * body to the users/createavartar action.
     */
    MidasUpdateUserAvatarResponseParameters updateUserAvatar(MidasUpdateUserAvatarRequestParameters req);
    /**
     * Posts to users/update. The response type declares nothing beyond its base, so callers get
     * only the base fields back.
     */
    MidasUpdateUserInfoResponseParameters updateUserInfo(MidasUpdateUserInfoRequestParameters req);
    MidasWebLoginByCodeResponseParameters webLoginByCode(MidasWebLoginByCodeRequestParameters req);
    MidasWebUploadResponseParameters webUpload(MidasWebUploadRequestParameters req);
}
