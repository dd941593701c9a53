/*
 * Sends every API request as an HTTP POST built by reflection and binds the JSON reply with Gson.
 * Each public method hands its request and the expected response class to doPost. doPost
 * configures a fresh RestTemplate, lets the request prepare itself, turns its MidasParam fields
 * into form fields with bean2Map, and resolves the target URL with constructUrl. No fields are
 * kept on the instance, so calls share no state beyond the system property read for the default
 * server.
 */
package com.seldedex.android.webservice;

import com.google.gson.GsonBuilder;
import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.android.webservice.annotation.MidasParam;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Collections;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.MediaType;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Has no fields: every call builds its own RestTemplate and converters, so one instance can be
 * reused for any number of calls.
 */
public class MidasServiceImpl implements MidasService {
    /**
     * Flattens a request into form fields, with each annotated field becoming one entry keyed by
     * the field's Java name. Renaming a field therefore renames the parameter the server sees. For
     * example, usn set to "x" and usg set to 2 yield the entries usn=x and usg=2.
     */
    private LinkedMultiValueMap bean2Map(Object obj) {
        // The flag passed as true is interpreted by AndroidUtils, and only the fields it returns
        // are ever sent.
        Field[] fields = AndroidUtils.getFieldsWithAnnotation(obj.getClass(), MidasParam.class, true);
        LinkedMultiValueMap result = new LinkedMultiValueMap();

        for (Field f : fields) {
            try {
                // The fields are private, so access must be opened before reading them; without
                // this, f.get would throw IllegalAccessException.
                f.setAccessible(true);
                String key = f.getName();
                Object value = f.get(obj);
                // Null values are skipped, so an unset object field is absent from the form rather
                // than sent as empty. Primitive fields are boxed and never null, so an unset int
                // goes out as 0.
                if (value != null) {
                    // This is an exact class match. A FileSystemResource is kept as an object so
                    // the form converter writes it as a file part, while a subclass of it would
                    // fall through to the toString branch.
                    if (value.getClass() == FileSystemResource.class) {
                        result.add(key, value);
                    } else {
                        // Every other value is sent as its toString text; for example, Integer 2
                        // becomes "2" and a Boolean becomes "true" or "false".
                        result.add(key, value.toString());
                    }
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and left out, and the request is still
                // sent without it.
                e.printStackTrace();
            }
        }

        // Entries keep the order in which the fields were returned, because LinkedMultiValueMap
        // preserves insertion order.
        return result;
    }

    /**
     * Resolves the target URL, using a base supplied by the request if there is one. Otherwise the
     * base is the seldedex.server system property, or the built-in default, followed by
     * /index.php/. A non-null action is appended with ?rt=api, so base B and action users/update
     * give B + users/update?rt=api. Only when action is null is pathAndQuery appended as given.
     */
    private String constructUrl(String baseUrl, String action, String pathAndQuery) {
        if (baseUrl == null) {
            // The property is read on every call, so changing it at runtime redirects later
            // requests that supply no base of their own.
            baseUrl = System.getProperty("seldedex.server", "https://service.example") + "/index.php/";
        }

        return action != null ?
                baseUrl + action + "?rt=api" :
                baseUrl + pathAndQuery;
    }

    /**
     * Performs one round trip in this order: build the converters, prepare the request, flatten
     * it, resolve the URL, POST, and bind the JSON reply to rspClass.
     */
    private <REQ extends MidasRequestParametersBase, RSP extends MidasResponseParametersBase> RSP doPost(REQ request, Class<RSP> rspClass) {
        // A new template per call repeats the converter setup each time, but no configuration
        // carries over between requests.
        RestTemplate restTemplate = new RestTemplate();

        GsonHttpMessageConverter jsonMsgConverter = new GsonHttpMessageConverter();
        // Dates in the JSON are read and written with this pattern, so a reply whose dates use
        // another layout fails to parse.
        jsonMsgConverter.setGson(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:sszzz").create());

        FormHttpMessageConverter formMsgConverter = new FormHttpMessageConverter();
        // UTF-8 keeps non-ASCII text in the form fields intact; without it, the converter's
        // default charset would be used.
        formMsgConverter.setCharset(Charset.forName("UTF8"));

        // This converter only accepts replies labeled application/json, and replies with any other
        // content type are not read by it.
        jsonMsgConverter.setSupportedMediaTypes(Collections.singletonList(new MediaType("application", "json")));

        // Both converters are appended after the template's default converters. RestTemplate picks
        // the first converter in list order that can handle a type, so the defaults are tried
        // first.
        restTemplate.getMessageConverters().add(formMsgConverter);
        restTemplate.getMessageConverters().add(jsonMsgConverter);

        // prepare runs before bean2Map so that any field it sets ends up in the form; calling it
        // afterwards would send the unprepared values.
        request.prepare();
        LinkedMultiValueMap map = bean2Map(request);
        // Base URL, action and pathAndQuery all come from the request object, so each request
        // class chooses its own endpoint.
        String url = constructUrl(request.getBaseUrl(), request.getAction(), request.getPathAndQuery());
        // The form converter writes multipart when any value is not a String, which here happens
        // only for a FileSystemResource. Otherwise it sends URL-encoded form data.
        return restTemplate.postForObject(url, map, rspClass);
    }

    /**
     * Each API method below only pairs its request with the response class Gson should bind; the
     * methods differ in nothing but these types.
     */
    @Override
    public MidasGetFavoriteByIdResponseParameters GetFavoriteById(MidasGetFavoriteByIdRequestParameters req) {
        return doPost(req, MidasGetFavoriteByIdResponseParameters.class);
    }

    @Override
    public MidasGetFavoriteByUniqueIdResponseParameters GetFavoriteByUniqueId(MidasGetFavoriteByUniqueIdRequestParameters req) {
        return doPost(req, MidasGetFavoriteByUniqueIdResponseParameters.class);
    }

    @Override
    public MidasGetFavoritesRelatedByIdResponseParameters GetFavoritesRelatedById(MidasGetFavoritesRelatedByIdRequestParameters req) {
        return doPost(req, MidasGetFavoritesRelatedByIdResponseParameters.class);
    }

    @Override
    public MidasGetUsersFollowingCollectionResponseParameters GetUsersFollowingCollection(MidasGetUsersFollowingCollectionRequestParameters req) {
        return doPost(req, MidasGetUsersFollowingCollectionResponseParameters.class);
    }

    @Override
    public MidasIsFavoritePostedResponseParameters IsFavoritePosted(MidasIsFavoritePostedRequestParameters req) {
        return doPost(req, MidasIsFavoritePostedResponseParameters.class);
    }

    @Override
    public MidasIsFollowerResponseParameters IsFollower(MidasIsFollowerRequestParameters req) {
        return doPost(req, MidasIsFollowerResponseParameters.class);
    }

    @Override
    public MidasSendFeedbackResponseParameters SendFeedback(MidasSendFeedbackRequestParameters req) {
        return doPost(req, MidasSendFeedbackResponseParameters.class);
    }

    @Override
    public MidasAddTagToPostResponseParameters addTagToPost(MidasAddTagToPostRequestParameters req) {
        return doPost(req, MidasAddTagToPostResponseParameters.class);
    }

    @Override
    public MidasAppInternalLoginResponseParameters appInternalLogin(MidasAppInternalLoginRequestParameters req) {
        return doPost(req, MidasAppInternalLoginResponseParameters.class);
    }

    @Override
    public MidasAppInternalSignUpResponseParameters appInternalSignUp(MidasAppInternalSignUpRequestParameters req) {
        return doPost(req, MidasAppInternalSignUpResponseParameters.class);
    }

    @Override
    public MidasCancelFollowCollectionResponseParameters cancelFollowCollection(MidasCancelFollowCollectionRequestParameters req) {
        return doPost(req, MidasCancelFollowCollectionResponseParameters.class);
    }

    @Override
    public MidasCancelFollowUserResponseParameters cancelFollowUser(MidasCancelFollowUserRequestParameters req) {
        return doPost(req, MidasCancelFollowUserResponseParameters.class);
    }

    @Override
    public MidasCreateCollectionResponseParameters createCollection(MidasCreateCollectionRequestParameters req) {
        return doPost(req, MidasCreateCollectionResponseParameters.class);
    }

    @Override
    public MidasDeleteCollectionResponseParameters deleteCollection(MidasDeleteCollectionRequestParameters req) {
        return doPost(req, MidasDeleteCollectionResponseParameters.class);
    }

    @Override
    public MidasDeleteFavoriteResponseParameters deleteFavorite(MidasDeleteFavoriteRequestParameters req) {
        return doPost(req, MidasDeleteFavoriteResponseParameters.class);
    }

    @Override
    public MidasFollowCollectionResponseParameters followCollection(MidasFollowCollectionRequestParameters req) {
        return doPost(req, MidasFollowCollectionResponseParameters.class);
    }

    @Override
    public MidasFollowUserResponseParameters followUser(MidasFollowUserRequestParameters req) {
        return doPost(req, MidasFollowUserResponseParameters.class);
    }

    @Override
    public MidasGetAlertsResponseParameters getAlerts(MidasGetAlertsRequestParameters req) {
        return doPost(req, MidasGetAlertsResponseParameters.class);
    }

    @Override
    public MidasGetCollectionInfoResponseParameters getCollectionInfo(MidasGetCollectionInfoRequestParameters req) {
        return doPost(req, MidasGetCollectionInfoResponseParameters.class);
    }

    @Override
    public MidasGetCollectionsCountsResponseParameters getCollectionsCounts(MidasGetCollectionsCountsRequestParameters req) {
        return doPost(req, MidasGetCollectionsCountsResponseParameters.class);
    }

    @Override
    public MidasGetCommentsResponseParameters getComments(MidasGetCommentsRequestParameters req) {
        return doPost(req, MidasGetCommentsResponseParameters.class);
    }

    @Override
    public MidasGetConfigurationsResponseParameters getConfigurations(MidasGetConfigurationsRequestParameters req) {
        return doPost(req, MidasGetConfigurationsResponseParameters.class);
    }

    @Override
    public MidasGetFavoritesFollowedUserCountResponseParameters getFavoritesFollowedUserCount(MidasGetFavoritesFollowedUserCountRequestParameters req) {
        return doPost(req, MidasGetFavoritesFollowedUserCountResponseParameters.class);
    }

    @Override
    public MidasGetNewAlertCountResponseParameters getNewAlertCount(MidasGetNewAlertCountRequestParameters req) {
        return doPost(req, MidasGetNewAlertCountResponseParameters.class);
    }

    @Override
    public MidasGetNewFileTokenResponseParameters getNewFileToken(MidasGetNewFileTokenRequestParameters req) {
        return doPost(req, MidasGetNewFileTokenResponseParameters.class);
    }

    @Override
    public MidasGetParsingRulesResponseParameters getParsingRules(MidasGetParsingRulesRequestParameters req) {
        return doPost(req, MidasGetParsingRulesResponseParameters.class);
    }

    @Override
    public MidasGetRecommendedUsersResponseParameters getRecommendedUsers(MidasGetRecommendedUsersRequestParameters req) {
        return doPost(req, MidasGetRecommendedUsersResponseParameters.class);
    }

    @Override
    public MidasGetShowResponseParameters getShow(MidasGetShowRequestParameters req) {
        return doPost(req, MidasGetShowResponseParameters.class);
    }

    @Override
    public MidasGetTrendingResponseParameters getTrending(MidasGetTrendingRequestParameters req) {
        return doPost(req, MidasGetTrendingResponseParameters.class);
    }

    @Override
    public MidasGetUserByIdResponseParameters getUserById(MidasGetUserByIdRequestParameters req) {
        return doPost(req, MidasGetUserByIdResponseParameters.class);
    }

    @Override
    public MidasGetUserByNameResponseParameters getUserByName(MidasGetUserByNameRequestParameters req) {
        return doPost(req, MidasGetUserByNameResponseParameters.class);
    }

    @Override
    public MidasGetUserCollectionsResponseParameters getUserCollections(MidasGetUserCollectionsRequestParameters req) {
        return doPost(req, MidasGetUserCollectionsResponseParameters.class);
    }

    @Override
    public MidasGetUserCountsResponseParameters getUserCounts(MidasGetUserCountsRequestParameters req) {
        return doPost(req, MidasGetUserCountsResponseParameters.class);
    }

    @Override
    public MidasGetUserFavoriteCollectionsResponseParameters getUserFavoriteCollections(MidasGetUserFavoriteCollectionsRequestParameters req) {
        return doPost(req, MidasGetUserFavoriteCollectionsResponseParameters.class);
    }

    @Override
    public MidasGetUserFavoritesResponseParameters getUserFavorites(MidasGetUserFavoritesRequestParameters req) {
        return doPost(req, MidasGetUserFavoritesResponseParameters.class);
    }

    @Override
    public MidasGetUserFavoritesCountResponseParameters getUserFavoritesCount(MidasGetUserFavoritesCountRequestParameters req) {
        return doPost(req, MidasGetUserFavoritesCountResponseParameters.class);
    }

    @Override
    public MidasGetUserFavoritesInCollectionResponseParameters getUserFavoritesInCollection(MidasGetUserFavoritesInCollectionRequestParameters req) {
        return doPost(req, MidasGetUserFavoritesInCollectionResponseParameters.class);
    }

    @Override
    public MidasGetUserFeedsResponseParameters getUserFeeds(MidasGetUserFeedsRequestParameters req) {
        return doPost(req, MidasGetUserFeedsResponseParameters.class);
    }

    @Override
    public MidasGetUserFollowersResponseParameters getUserFollowers(MidasGetUserFollowersRequestParameters req) {
        return doPost(req, MidasGetUserFollowersResponseParameters.class);
    }

    @Override
    public MidasGetUserFriendsResponseParameters getUserFriends(MidasGetUserFriendsRequestParameters req) {
        return doPost(req, MidasGetUserFriendsResponseParameters.class);
    }

    @Override
    public MidasGetUserStatisticsResponseParameters getUserStatistics(MidasGetUserStatisticsRequestParameters req) {
        return doPost(req, MidasGetUserStatisticsResponseParameters.class);
    }

    @Override
    public MidasPostCommentResponseParameters postComment(MidasPostCommentRequestParameters req) {
        return doPost(req, MidasPostCommentResponseParameters.class);
    }

    @Override
    public MidasPostFavoriteResponseParameters postFavorite(MidasPostFavoriteRequestParameters req) {
        return doPost(req, MidasPostFavoriteResponseParameters.class);
    }

    @Override
    public MidasSaveFavoriteResponseParameters saveFavorite(MidasSaveFavoriteRequestParameters req) {
        return doPost(req, MidasSaveFavoriteResponseParameters.class);
    }

    @Override
    public MidasSearchCollectionsResponseParameters searchCollections(MidasSearchCollectionsRequestParameters req) {
        return doPost(req, MidasSearchCollectionsResponseParameters.class);
    }

    @Override
    public MidasSearchFavoritesResponseParameters searchFavorites(MidasSearchFavoritesRequestParameters req) {
        return doPost(req, MidasSearchFavoritesResponseParameters.class);
    }

    @Override
    public MidasSearchUserResponseParameters searchUser(MidasSearchUserRequestParameters req) {
        return doPost(req, MidasSearchUserResponseParameters.class);
    }

    /**
     * The request here may carry a FileSystemResource, which turns this POST into a multipart
     * upload.
     */
    @Override
    public MidasUpdateUserAvatarResponseParameters updateUserAvatar(MidasUpdateUserAvatarRequestParameters req) {
        return doPost(req, MidasUpdateUserAvatarResponseParameters.class);
    }

    @Override
    public MidasUpdateUserInfoResponseParameters updateUserInfo(MidasUpdateUserInfoRequestParameters req) {
        return doPost(req, MidasUpdateUserInfoResponseParameters.class);
    }

    @Override
    public MidasWebLoginByCodeResponseParameters webLoginByCode(MidasWebLoginByCodeRequestParameters req) {
        return doPost(req, MidasWebLoginByCodeResponseParameters.class);
    }

    @Override
    public MidasWebUploadResponseParameters webUpload(MidasWebUploadRequestParameters req) {
        return doPost(req, MidasWebUploadResponseParameters.class);
    }
}
