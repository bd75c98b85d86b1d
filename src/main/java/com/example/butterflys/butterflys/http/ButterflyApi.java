/*
 * Sends the app's server requests, one static method per operation. Each method builds a new map
 * of named parameters and hands it to a new JsonHttpClient's postParams, together with a numeric
 * string code that picks the server operation and the caller's HttpCallBack. Every method returns
 * void, so the caller learns the outcome only through that callback. The methods share no state
 * with each other. The signed-in user's id, code, name and phone, and the selected circle, are
 * read from LoginPrefs and MyQuanPrefs each time a method runs, so the values sent reflect what
 * those stores hold at that moment.
 */
package com.example.butterflys.butterflys.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.http.HttpCallBack;

/**
 * Holds only static request helpers, and each one stands alone. When adding a helper, copy the key
 * spelling from a working call to the same operation. Keys are plain case-sensitive strings, and
 * the same idea appears here as userID, userId and uid depending on the operation.
 */
public class ButterflyApi {

    /**
     * Resolved once, when the class is initialized, not on each call. createPrepayOrder is the
     * only method that reads it; it hands it to CommonUtils.getWifiIpAddress to fill
     * spbillCreateIp.
     */
    private static ButterflyApplication application = ButterflyApplication
            .getInstance();

    /**
     * amount is boxed as a Double, so a value such as 12.5 keeps its fraction in the map. The user
     * id is not a parameter; it comes from LoginPrefs at call time.
     */
    public static void submitRechargeCode(double amount, String result, HttpCallBack getHandler) {
        // A fresh client is created for every call, so no request state carries over between
        // helpers. Every method below repeats this pattern.
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginPrefs.getId());
        params.put("amount", amount);
        params.put("code", result);
        // The first argument is the operation code the server dispatches on. The map and callback
        // go with it, and the callback is the only way the result comes back.
        jshc.postParams("20024", params, getHandler);
    }

    /**
     * The payload size depends on buyType. yqType and payment_type are constants, and the user id
     * comes from LoginPrefs.
     */
    public static void submitInvitePurchase(int id, int type, int buyType, int sum, String paymentCode, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("yqID", id);
        // yqType is fixed at 3 here and in loadCompetitionInfo, while the invite record, status
        // and reward helpers send 1.
        params.put("yqType", 3);
        params.put("type", type);
        params.put("userID", LoginPrefs.getId());
        params.put("buyType", buyType);
        // Only buyType 1 carries payment data. With buyType 1 the map holds eight keys, including
        // the transformed paymentCode and sum. With any other value, say 2, both are left out and
        // the sum argument is ignored, leaving six keys.
        if (buyType == 1) {
            params.put("paymentCode", MiscUtils.transform(paymentCode));
            params.put("sum", sum);
        }
        params.put("payment_type", 2);
        jshc.postParams("1001027", params, getHandler);
    }

    /**
     * Sends five keys. userID comes from LoginPrefs, and the other four map one-to-one onto the
     * four int arguments in the order they are declared. No value is transformed.
     */
    public static void submitGiftPurchase(int buyVip, int payType, int number, int tmpNum, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userID", LoginPrefs.getId());
        params.put("sum", buyVip);
        params.put("type", payType);
        params.put("giftNum", number);
        params.put("payCashNum", tmpNum);
        jshc.postParams("1002006", params, getHandler);
    }

    /**
     * Only rankType and the two paging values vary by caller. type and circleID are pinned to 1,
     * so every ranking request names that same circle.
     */
    public static void loadRankList(int type, int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("rankType", type);
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        params.put("userID", LoginPrefs.getId());
        params.put("type", 1);
        params.put("circleID", 1);
        jshc.postParams("20001", params, getHandler);
    }

    /**
     * paymentCode is always included here, after MiscUtils.transform, whatever the pay type.
     * submitInvitePurchase, by contrast, adds it only for buyType 1.
     */
    public static void submitVipPurchase(int buyVip, int payType,
                                         String paymentCode, int tmpNum, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userID", LoginPrefs.getId());
        params.put("buyVip", buyVip);
        params.put("buyType", payType);
        params.put("payCashNum", tmpNum);
        params.put("paymentCode", MiscUtils.transform(paymentCode));
        jshc.postParams("20004", params, getHandler);
    }

    /**
     * typeId is sent unchanged as the readedList String. loadUnreadPosts sends the same four keys
     * to a different code, so the operation code alone decides which list comes back.
     */
    public static void loadReadedPostPage(int pageNow, int pageSize, String typeId,
                                          HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginPrefs.getId());
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        params.put("readedList", typeId);
        jshc.postParams("1006012", params, getHandler);
    }

    /**
     * The page values are forwarded as given. Whether page numbering starts at zero or one is
     * settled between caller and server, not checked here.
     */
    public static void loadPostPage(int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userID", LoginPrefs.getId());
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        jshc.postParams("1006013", params, getHandler);
    }

    /**
     * The competition id is the only value the caller supplies. The user id comes from LoginPrefs,
     * and yqType is the constant 3.
     */
    public static void loadCompetitionInfo(int competitionId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userID", LoginPrefs.getId());
        params.put("competitionID", competitionId);
        params.put("yqType", 3);
        jshc.postParams("1001022", params, getHandler);
    }

    /**
     * Sends no user id, only the circle and the paging values. circleID is boxed as a Long.
     */
    public static void loadCirclePosts(long circleID, int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("circleID", circleID);
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        jshc.postParams("1006001", params, getHandler);
    }

    /**
     * userID here carries the caller's argument rather than LoginPrefs.getId(), which most other
     * helpers send under that key.
     */
    public static void inviteCircleMember(long circleID, long userId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("circleID", circleID);
        params.put("userID", userId);
        jshc.postParams("1001015", params, getHandler);
    }

    /**
     * The notice text goes out exactly as given. Nothing trims it or checks it for emptiness, so
     * an empty string is posted as an empty value.
     */
    public static void updateCircleNotice(long circleID, String circleNotice, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("circleID", circleID);
        params.put("circleNotice", circleNotice);
        jshc.postParams("1001012", params, getHandler);
    }

    /**
     * Shares operation code 1001016 with loadCircleMemberPage. This form sends only circleID; the
     * other adds pageNow and pageSize.
     */
    public static void loadCircleDetail(long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("circleID", circleId);
        jshc.postParams("1001016", params, getHandler);
    }

    /**
     * pageSize is the first int parameter and pageNow the second, so check the argument order when
     * calling. The user id is added from LoginPrefs.
     */
    public static void loadActivityList(Activity activity, int pageSize,
                                        int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userID", LoginPrefs.getId());
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("20027", params, getHandler);
    }

    /**
     * The activity is used only to read the version through MiscUtils.getVersionName. The channel
     * name is sent as supplied, alongside the user id.
     */
    public static void checkAppUpdate(Activity activity, String channelName,
                                      HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        params.put("version", MiscUtils.getVersionName(activity));
        params.put("channel", channelName);
        jshc.postParams("20041", params, getHandler);
    }

    /**
     * paymentCode passes through MiscUtils.transform before it is sent. The other three values are
     * ints taken straight from the arguments.
     */
    public static void submitGoldPurchase(Context context, int belong, int payType, int payNum, String paymentCode, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("c_type", belong);
        params.put("money", payType);
        params.put("gold", payNum);
        params.put("paymentCode", MiscUtils.transform(paymentCode));
        jshc.postParams("20006", params, getHandler);
    }

    /**
     * circleID is always present as an empty string rather than left out of the map. type and
     * paging come from the caller.
     */
    public static void loadCircleListByType(Context context, int pageSize, int pageNow, int type, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("userID", LoginPrefs.getId());
        params.put("circleID", "");
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1001007", params, getHandler);

    }

    /**
     * Sends userId in camel case. loadMyCircles, by contrast, sends userID with type 3 to a
     * different code.
     */
    public static void loadUserCircles(Context context, int pageSize, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("1001003", params, getHandler);
    }

    /**
     * type is fixed at 4 for this listing. The circle comes from the caller, and the current user
     * is attached from LoginPrefs.
     */
    public static void loadCircleMembers(Context context, int pageSize, int pageNow, long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 4);
        params.put("userID", LoginPrefs.getId());
        params.put("circleID", circleId);
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1001050", params, getHandler);
    }

    /**
     * The int argument is sent as yqID with yqType 1. loadInviteStatus, loadInviteRewards and
     * updateInviteStatus use that same pairing.
     */
    public static void loadInviteRecords(Context context, int circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("yqID", circleId);
        params.put("yqType", 1);
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1001052", params, getHandler);
    }

    /**
     * All identifiers and the status value come from the caller. Nothing is read from LoginPrefs,
     * so the signed-in user is not part of this payload.
     */
    public static void reviewJoinApplication(Context context, long id, long circleId, long uid, int status, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circleID", circleId);
        params.put("id", id);
        params.put("uid", uid);
        params.put("status", status);
        jshc.postParams("1001010", params, getHandler);
    }

    /**
     * Both phone values are boxed as Long, not String. The verification code is sent as the given
     * String, and the user id comes from LoginPrefs.
     */
    public static void changePhoneNumber(Context context, long oldPhone, String code, long newPhone, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("old_phone", oldPhone);
        params.put("verificationCode", code);
        params.put("new_phone", newPhone);
        params.put("userID", LoginPrefs.getId());
        params.put("type", pageNow);
        jshc.postParams("1000608", params, getHandler);
    }

    /**
     * Sends only circleID, with no user id alongside it.
     */
    public static void dissolveCircle(Context context, long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circleID", circleId);
        jshc.postParams("1001009", params, getHandler);
    }

    /**
     * circleID is a boxed Long, so a null reference would go into the map as a null value, which
     * HashMap accepts. yqID is pinned to 0.
     */
    public static void applyToJoinCircle(Context context, Long circleID, String applyToJoinContent, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", LoginPrefs.getId());
        params.put("circleID", circleID);
        params.put("applyToJoinContent", applyToJoinContent);
        params.put("yqID", 0);
        jshc.postParams("1001008", params, getHandler);
    }

    /**
     * circle_number stays a String, so digits are sent exactly as typed, leading zeros included.
     */
    public static void searchCircleByNumber(Context context, String circle_number, int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circle_number", circle_number);
        params.put("pageSize", pageNow);
        params.put("pageNow", pageSize);
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("1001011", params, getHandler);
    }

    /**
     * The reporter is always the signed-in user, sent as informerId. The reported item is
     * identified by the caller's type and id pair.
     */
    public static void reportWhistleBlowing(Context context, String content, int type, long id, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("whistle_Blowing_content", content);
        params.put("type", type);
        params.put("informerId", LoginPrefs.getId());
        params.put("id", id);
        jshc.postParams("1001032", params, getHandler);
    }

    /**
     * Builds the largest payload here. The item being answered is described by the by* and
     * comment_by_* keys taken from the arguments. The commenter's id, name and circle come from
     * the prefs stores at call time.
     */
    public static void submitPostComment(Context context, String postId, int byUserId, String byUserName,
                                         String content, int commentType, int byUserCircleId, String byUserCircleName,
                                         String byContent, String spotedPersonList, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("postID", postId);
        params.put("comment_type", commentType);
        params.put("byUserID", byUserId);
        params.put("byUserName", byUserName);
        params.put("comment_by_user_circle_id", byUserCircleId);
        params.put("comment_by_user_circle_name", byUserCircleName);
        params.put("comment_by_content", byContent);
        params.put("userID", LoginPrefs.getId());
        params.put("userName", LoginPrefs.getUname());
        // TextUtils.isEmpty treats null and "" alike. With no stored circle name,
        // comment_user_circle_id comes from LoginPrefs.getCircleId() and the name is sent as "".
        // With a non-empty stored name, both the id and the name come from MyQuanPrefs.
        if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
            params.put("comment_user_circle_id", LoginPrefs.getCircleId());
            params.put("comment_user_circle_name", "");
        } else {
            params.put("comment_user_circle_id", MyQuanPrefs.getId());
            params.put("comment_user_circle_name", MyQuanPrefs.getCircleName());
        }
        params.put("content", content);
        // The mentioned-person list travels as one String, so any joining or encoding is done by
        // the caller.
        params.put("spotedPersonList", spotedPersonList);
        jshc.postParams("1006003", params, getHandler);
    }

    /**
     * firendPhones is a single String, so several phone numbers must already be combined by the
     * caller. The inviter is sent as uid from LoginPrefs.
     */
    public static void inviteFriendsToCircle(Context context, String firendPhones, long circleID, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("firendPhones", firendPhones);
        params.put("circleID", circleID);
        params.put("uid", LoginPrefs.getId());
        jshc.postParams("1001030", params, getHandler);
    }

    /**
     * Ten caller values are combined with fixed defaults: type 1, qfId 1, an empty
     * competition_content, and zero for sumOfConsumption and pay_user_id. The coordinates stay
     * Strings, so no numeric parsing or range check happens here.
     */
    public static void createActivity(Context context, String accomplishTime, String url, String qfAddress, String yqMainifesto,
                                      String xfgz, String successor, long circleID, String longitude, String latitude, int purchaser, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 1);
        params.put("accomplishTime", accomplishTime);
        params.put("createId", LoginPrefs.getId());
        params.put("qfId", 1);
        params.put("competition_content", "");
        params.put("sumOfConsumption", 0);
        params.put("pay_user_id", 0);
        params.put("url", url);
        params.put("qf_address", qfAddress);
        params.put("yq_manifesto", yqMainifesto);
        params.put("xfgz", xfgz);
        params.put("successorActivity", successor);
        params.put("circleID", circleID);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("maxmember", purchaser);
        jshc.postParams("1001004", params, getHandler);
    }

    /**
     * Only the paymentCode value goes through MiscUtils.transform. The phone and verificationCode
     * values are sent unchanged.
     */
    public static void bindPaymentAccount(Context context, String name, String account, String password, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("phone", name);
        params.put("paymentCode", MiscUtils.transform(account));
        params.put("verificationCode", password);
        jshc.postParams("1002004", params, getHandler);
    }

    /**
     * Shares operation code 1000605 with resetPassword; type 2 here and type 3 there tell the two
     * apart. This variant identifies the account by the LoginPrefs id, not by phone.
     */
    public static void changePassword(Context context, String newPassword, String repeatPassword, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pwd", newPassword);
        params.put("oldPassword", repeatPassword);
        params.put("type", 2);
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1000605", params, getHandler);
    }

    /**
     * Sends both identifiers LoginPrefs exposes, userCode and userID, alongside the feedback text.
     */
    public static void submitFeedback(Context context, String content, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        params.put("userCode", LoginPrefs.getUserCode());
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1000607", params, getHandler);
    }

    /**
     * Sends the same single-key payload as loadCurrentUser, but to 1000610 instead of 1000611.
     */
    public static void loadUserProfile(Context context, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1000610", params, getHandler);
    }

    /**
     * Uses the same code as loadCircleDetail, adding the paging keys. A null Long circleID is
     * placed into the map unchanged.
     */
    public static void loadCircleMemberPage(Long circleID, int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circleID", circleID);
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        jshc.postParams("1001016", params, getHandler);
    }

    /**
     * The phone is sent as a String, and the int argument goes under type.
     */
    public static void sendVerificationCode(String phone, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("type", pageNow);
        jshc.postParams("1000601", params, getHandler);
    }

    /**
     * userId is the signed-in user from LoginPrefs. The remaining three keys take the caller's
     * arguments.
     */
    public static void replyToPost(String postId, long userId, String content, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        params.put("content", postId);
        params.put("byUserId", userId);
        params.put("byContent", content);
        jshc.postParams("1006020", params, getHandler);
    }

    /**
     * Sends circleId in camel case and no user id. recruitInfo goes out as one String.
     */
    public static void publishRecruitment(String recruitInfo, long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("recruitInfo", recruitInfo);
        params.put("circleId", circleId);
        jshc.postParams("24000", params, getHandler);
    }

    /**
     * iconUrl is pinned to an empty string. The other three keys come from the arguments, with the
     * int sent under sex.
     */
    public static void registerUser(String phone, String password, int type, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("uname", password);
        params.put("iconUrl", "");
        params.put("sex", type);
        jshc.postParams("1000600", params, getHandler);
    }

    /**
     * Sends both userID and userId, each with the same LoginPrefs value, plus circleId from
     * MyQuanPrefs. goodsID is fixed at 1 and getType at 3.
     */
    public static void submitGoodsOrderWithCircle(String paymentCode, String phone, String address, int getType, int paymentType, int price, int buyVipMonth, String buyType, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("goodsID", 1);
        params.put("name", phone);
        params.put("phone", address);
        params.put("getType", 3);
        params.put("paymentType", getType);
        // paymentCode is added only when it is non-empty; null or "" leaves the key out. The value
        // is sent as given, with no MiscUtils.transform step.
        if (!TextUtils.isEmpty(paymentCode)) {
            params.put("paymentCode", paymentCode);
        }
        params.put("buyVipMonth", paymentType);
        params.put("buyType", price);
        params.put("payCashNum", buyVipMonth);
        params.put("orderId", buyType);
        params.put("circleId", MyQuanPrefs.getId());
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("20032", params, getHandler);
    }

    /**
     * Three fields go out as given, and userCode is read from LoginPrefs. The last int decides
     * whether a getWay key exists at all.
     */
    public static void createPaymentOrder(String subject, String account, String body, int price, int business_type, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("subject", subject);
        params.put("body", account);
        params.put("price", body);
        params.put("business_type", price);
        params.put("userCode", LoginPrefs.getUserCode());
        // getWay is added only for a nonzero business_type. For example, 0 leaves the key out,
        // while 2 adds getWay=2.
        if (business_type != 0) {
            params.put("getWay", business_type);
        }
        jshc.postParams("1002000", params, getHandler);
    }

    /**
     * type is fixed at 1 and iconType at 0 on every profile update. sex is an int here.
     */
    public static void updateUserProfile(String icon, String name, String account, int sex, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("iconUrl", icon);
        params.put("userID", LoginPrefs.getId());
        params.put("signature", name);
        params.put("uname", account);
        params.put("type", 1);
        params.put("iconType", 0);
        params.put("sex", sex);
        jshc.postParams("1000603", params, getHandler);
    }

    /**
     * iconType comes from the caller here, whereas updateUserProfile pins it to 0. The location is
     * sent as three separate Strings.
     */
    public static void updateCircleInfo(String circleIcon, String circleName, String introduction, long circleId, String province, String city, String area, int type, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circleName", circleName);
        params.put("circleIntro", introduction);
        params.put("circleID", circleId);
        params.put("circleIcon", circleIcon);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("iconType", type);
        jshc.postParams("1001017", params, getHandler);
    }

    /**
     * Has the same order shape as submitGoodsOrderWithCircle, but goes to code 23001 with its own
     * address key and no circleId.
     */
    public static void submitAddressOrder(String paymentCode, String name, String phone, String address, int paymentType, int buyVipMonth, int buyType, int payCashNum, String orderId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("goodsID", 1);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("getType", 3);
        params.put("paymentType", paymentType);
        // An empty or null paymentCode drops the key rather than sending an empty value.
        if (!TextUtils.isEmpty(paymentCode)) {
            params.put("paymentCode", paymentCode);
        }
        params.put("buyVipMonth", buyVipMonth);
        params.put("buyType", buyType);
        params.put("payCashNum", payCashNum);
        params.put("orderId", orderId);
        jshc.postParams("23001", params, getHandler);
    }

    /**
     * circleID is read from MyQuanPrefs, not taken from an argument, so the value sent is whatever
     * that store holds when this runs.
     */
    public static void publishPost(String content, String accomplishTime, String address, String longitude, long latitude, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("circleID", MyQuanPrefs.getId());
        params.put("content", content);
        params.put("title", accomplishTime);
        params.put("imageUrl", address);
        params.put("compress_image_url", longitude);
        params.put("post_circle_id", latitude);
        jshc.postParams("1006000", params, getHandler);
    }

    /**
     * The creator is the signed-in user, sent as createCircleId. authCode and the three location
     * Strings are forwarded untouched.
     */
    public static void createCircle(String circleName, String introduction, String province, String city, String area, String circlePic, int type, String authCode, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circleName", circleName);
        params.put("circleIntro", introduction);
        params.put("createCircleId", LoginPrefs.getId());
        params.put("iconUrl", circlePic);
        params.put("iconType", type);
        params.put("authCode", authCode);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        jshc.postParams("1001006", params, getHandler);
    }

    /**
     * Sends ten keys: userId from LoginPrefs and nine from the String arguments. None of them is
     * transformed or checked before posting.
     */
    public static void submitBusinessRegistration(String userId, String businessName, String address, String tel,
                                                  String busLiscensePic, String busLiscenseNum,
                                                  String businessType, String businessCircleId, String businessIntro,
                                                  HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginPrefs.getId());
        params.put("name", userId);
        params.put("address", businessName);
        params.put("linkMan", address);
        params.put("linkWay", tel);
        params.put("busLiscense", busLiscensePic);
        params.put("qf_pics", busLiscenseNum);
        params.put("province", businessType);
        params.put("city", businessCircleId);
        params.put("area", businessIntro);
        jshc.postParams("20026", params, getHandler);
    }

    /**
     * Sends seven keys: the user id plus six Strings passed as given. Nothing validates the phone
     * or the address here.
     */
    public static void submitShippingAddress(String area, String cityId,
                                             String districtId, String address, String name, String phone,
                                             HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userID", LoginPrefs.getId());
        params.put("area", area);
        params.put("city", cityId);
        params.put("province", districtId);
        params.put("detail_address", address);
        params.put("name", name);
        params.put("phone", phone);
        jshc.postParams("21003", params, getHandler);
    }

    /**
     * Reads nothing from LoginPrefs. The phone and password are sent exactly as given.
     */
    public static void loginUser(String phone, String password, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("password", password);
        jshc.postParams("1001001", params, getHandler);
    }

    /**
     * type is sent under android_ios, alongside the user id from LoginPrefs.
     */
    public static void loadAppConfig(final String type, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("android_ios", type);
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("30000", params, getHandler);
    }

    /**
     * Posts an empty parameter map, so the operation code alone selects the data returned.
     */
    public static void loadHomeData(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        jshc.postParams("20005", new HashMap<String, Object>(), getHandler);
    }

    /**
     * Sends the same four keys as searchLikedPosts; only the code differs, 1006019 here and
     * 1006016 there.
     */
    public static void loadLikedPosts(int pageNow, int pageSize, String typeId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        params.put("like", typeId);
        jshc.postParams("1006019", params, getHandler);

    }

    /**
     * Sends the current user's id with the caller's paging values.
     */
    public static void loadMyPosts(int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        jshc.postParams("1006014", params, getHandler);
    }

    /**
     * The int is sent as location, and nothing else is included, not even the user id.
     */
    public static void loadAdsByLocation(int id, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("location", id);
        jshc.postParams("50000", params, getHandler);
    }

    /**
     * userNameList goes out under usernames as one String, so the caller builds any separator
     * format.
     */
    public static void addCircleMembersByName(long circleId, String userNameList, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circleID", circleId);
        params.put("usernames", userNameList);
        jshc.postParams("1001013", params, getHandler);
    }

    /**
     * Has the same single-key payload shape as dissolveCircle, but uses code 1001014.
     */
    public static void quitCircle(long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circleID", circleId);
        jshc.postParams("1001014", params, getHandler);
    }

    /**
     * Works like loadCircleListByType but with type fixed at 3 and its own code. circleID is again
     * sent as an empty string.
     */
    public static void loadMyCircles(Context context, int pageSize, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 3);
        params.put("userID", LoginPrefs.getId());
        params.put("circleID", "");
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1001005", params, getHandler);
    }

    /**
     * Sends the int as yqID with yqType 1 and the current user, to 1001054.
     */
    public static void loadInviteStatus(Context context, int id, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("yqID", id);
        params.put("yqType", 1);
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1001054", params, getHandler);
    }

    /**
     * Sends only the signed-in user's id and the circle id.
     */
    public static void transferCircleOwner(Context context, long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("circleID", circleId);
        jshc.postParams("1001018", params, getHandler);
    }

    /**
     * The String argument is sent as content. The signed-in user and the circle id go with it.
     */
    public static void sendCircleChat(Context context, String userID, long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("content", userID);
        params.put("circleID", circleId);
        jshc.postParams("1005000", params, getHandler);
    }

    /**
     * The String argument passes through MiscUtils.transform before it is sent as paymentCode.
     */
    public static void loadPaymentStatus(Context context, String grt, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("paymentCode", MiscUtils.transform(grt));
        jshc.postParams("1002003", params, getHandler);
    }

    /**
     * Follows createPaymentOrder's keys, with detail in place of subject. It adds spbillCreateIp,
     * obtained from CommonUtils.getWifiIpAddress using the static application field.
     */
    public static void createPrepayOrder(String detail, String account, String body, int price, int business_type, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("detail", detail);
        params.put("body", account);
        params.put("price", body);
        params.put("business_type", price);
        params.put("spbillCreateIp", CommonUtils.getWifiIpAddress(application));
        params.put("userCode", LoginPrefs.getUserCode());
        // Uses the same rule as createPaymentOrder: a business_type of 0 omits getWay entirely.
        if (business_type != 0) {
            params.put("getWay", business_type);
        }
        jshc.postParams("1002001", params, getHandler);
    }

    /**
     * paymentType is pinned to 0 and goodsID to 1. getType comes from the caller, whereas the
     * other two goods-order helpers fix it at 3.
     */
    public static void submitGoodsOrderSimple(String name, String address, String phone, int type, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("goodsID", 1);
        params.put("name", name);
        params.put("phone", address);
        params.put("address", phone);
        params.put("getType", type);
        params.put("paymentType", 0);
        jshc.postParams("23000", params, getHandler);
    }

    /**
     * sex is a String here, unlike the int sent by registerUser and updateUserProfile. The phone
     * comes from LoginPrefs.getPhone rather than from an argument.
     */
    public static void bindWechatAccount(String nickname, String openId, String sex, String city, String province, String country, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nickName", nickname);
        params.put("openId", openId);
        params.put("sex", sex);
        params.put("city", city);
        params.put("province", province);
        params.put("country", country);
        params.put("phone", LoginPrefs.getPhone());
        jshc.postParams("20018", params, getHandler);
    }

    /**
     * Sends the same two keys as checkPhoneCode, but to 1000599 instead of 1000606.
     */
    public static void verifyPhoneCode(String phone, String code, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("verificationCode", code);
        jshc.postParams("1000599", params, getHandler);
    }

    /**
     * Sends only the current user's id.
     */
    public static void loadAddressList(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("21000", params, getHandler);
    }

    /**
     * Shares its key set with loadLikedPosts; the operation code picks the behavior.
     */
    public static void searchLikedPosts(int pageNow, int pageSize, String typeId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        params.put("like", typeId);
        jshc.postParams("1006016", params, getHandler);
    }

    /**
     * Sends the paging values plus the current user's id under userId.
     */
    public static void loadRecruitments(int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("24001", params, getHandler);
    }

    /**
     * postId is an int here, whereas likePost, deletePost and reportPost take the post id as a
     * String.
     */
    public static void loadPostDetail(int postId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("postId", postId);
        jshc.postParams("20017", params, getHandler);
    }

    /**
     * Sends the current user and the given circle to 1006008. loadCircleMessages sends the same
     * pair to 1006009.
     */
    public static void loadCircleManagers(long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("circleID", circleId);
        jshc.postParams("1006008", params, getHandler);
    }

    /**
     * Sends no user id, so the request depends only on the fixed type 3 and the paging values.
     */
    public static void loadRecommendedCircles(Context context, int pageSize, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 3);
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1001020", params, getHandler);
    }

    /**
     * Uses the yqID and yqType 1 pairing with the current user, sent to 1001025.
     */
    public static void loadInviteRewards(Context context, int id, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("yqID", id);
        params.put("yqType", 1);
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1001025", params, getHandler);
    }

    /**
     * The post id is a String and is paired with the current user's id.
     */
    public static void likePost(Context context, String postId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("postID", postId);
        jshc.postParams("1006002", params, getHandler);
    }

    /**
     * Sends a phone and code check with no user id, so it needs nothing stored in LoginPrefs.
     */
    public static void checkPhoneCode(String phone, String code, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("verificationCode", code);
        jshc.postParams("1000606", params, getHandler);
    }

    /**
     * Sends the single userID key from LoginPrefs.
     */
    public static void loadCurrentUser(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1000611", params, getHandler);
    }

    /**
     * Sends the same keys as loadReadedPostPage, but to code 1006022.
     */
    public static void loadUnreadPosts(int pageNow, int pageSize, String typeId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginPrefs.getId());
        params.put("pageNow", pageNow);
        params.put("pageSize", pageSize);
        params.put("readedList", typeId);
        jshc.postParams("1006022", params, getHandler);
    }

    public static void loadNotifications(int pageNow, int pageSize, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("pageSize", pageNow);
        params.put("pageNow", pageSize);
        jshc.postParams("20023", params, getHandler);
    }

    /**
     * The int argument is sent under enter, alongside userId.
     */
    public static void loadEntryStatus(int id, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginPrefs.getId());
        params.put("enter", id);
        jshc.postParams("20029", params, getHandler);

    }

    /**
     * Sends only the current user's id, to 21004.
     */
    public static void loadOrderList(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("21004", params, getHandler);
    }

    /**
     * Uses the same payload shape as loadCircleManagers, but a different code.
     */
    public static void loadCircleMessages(long circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("circleID", circleId);
        jshc.postParams("1006009", params, getHandler);
    }

    /**
     * Sends a fixed type 3, the current user and the paging values.
     */
    public static void loadCircleRankings(Context context, int pageSize, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 3);
        params.put("userID", LoginPrefs.getId());
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1001028", params, getHandler);
    }

    /**
     * deletePostComment and reportPost send the same two keys, userID and postID, to their own
     * codes.
     */
    public static void deletePost(Context context, String postId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("postID", postId);
        jshc.postParams("1006006", params, getHandler);
    }

    /**
     * Identifies the account by phone rather than by a stored id. type 3 separates this from
     * changePassword on the shared code 1000605.
     */
    public static void resetPassword(String password, String phone, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pwd", password);
        params.put("phone", phone);
        params.put("type", 3);
        jshc.postParams("1000605", params, getHandler);
    }

    /**
     * byUserId carries the argument and userId the signed-in user. unfollowUser sends the same
     * pair to 1006018.
     */
    public static void followUser(long userId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("byUserId", userId);
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("1006017", params, getHandler);
    }

    /**
     * The second int is sent as yqStatus, next to the fixed yqType 1.
     */
    public static void updateInviteStatus(Context context, int id, int position, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("yqID", id);
        params.put("yqType", 1);
        params.put("yqStatus", position);
        params.put("userID", LoginPrefs.getId());
        jshc.postParams("1001053", params, getHandler);
    }

    /**
     * Uses the same keys as deletePost, userID and postID, but code 1006005.
     */
    public static void deletePostComment(Context context, String verificationCode, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("postID", verificationCode);
        jshc.postParams("1006005", params, getHandler);
    }

    /**
     * The two Strings are sent as facility_Code and facility_mac. unbindDevice sends the same
     * three keys to 21002.
     */
    public static void bindDevice(String code, String mac, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("facility_Code", code);
        params.put("facility_mac", mac);
        jshc.postParams("21001", params, getHandler);
    }

    /**
     * taskID is hard-wired to 1, so this helper always reports that same task.
     */
    public static void completeTask(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("taskID", 1);
        jshc.postParams("23002", params, getHandler);
    }

    public static void unfollowUser(long id, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("byUserId", id);
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("1006018", params, getHandler);
    }

    /**
     * Identifies the user by userCode rather than by the numeric id.
     */
    public static void loadInviteHistory(Context context, int pageSize, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userCode", LoginPrefs.getUserCode());
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1000609", params, getHandler);
    }

    public static void reportPost(Context context, String postId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("postID", postId);
        jshc.postParams("1006011", params, getHandler);
    }

    public static void unbindDevice(String address, String account, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("facility_Code", address);
        params.put("facility_mac", account);
        jshc.postParams("21002", params, getHandler);
    }

    /**
     * Posts an empty map; as in loadHomeData, the code alone selects the response.
     */
    public static void loadConfig(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        jshc.postParams("22000", new HashMap<String, Object>(), getHandler);
    }

    public static void selectLb(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        // pid not known from any caller: 22001 chosen next to the goods query 22000
        jshc.postParams("22001", new HashMap<String, Object>(), getHandler);
    }

    /**
     * Sends the current user with the paging values to 1002008's neighbor code, 1002002.
     */
    public static void loadOrderHistory(Context context, int pageSize, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1002002", params, getHandler);
    }

    /**
     * Two branches shape this payload: a stored circle id of -1 and a circleId of the literal text
     * "null" are both replaced before sending.
     */
    public static void inviteUserToCircle(String userId, String circleId, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        // A stored id of -1 is replaced by 0, while any other id, for example 17, is sent as it
        // is.
        if (MyQuanPrefs.getId() == -1) {
            params.put("circleID", 0);
        } else {
            params.put("circleID", MyQuanPrefs.getId());
        }
        params.put("by_userID", userId);
        // Integer.valueOf parses the text, so "42" becomes the Integer 42 and "null" becomes "".
        // Any other non-numeric text, or a number beyond int range, throws NumberFormatException.
        // A null reference throws NullPointerException at equals. Both exceptions happen before
        // any request is made.
        params.put("by_circleID", circleId.equals("null") ? "" : Integer.valueOf(circleId));
        jshc.postParams("1000612", params, getHandler);
    }

    /**
     * Sends only userId, to 1006015.
     */
    public static void loadNoticeCount(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("1006015", params, getHandler);
    }

    /**
     * Sends the current user with the paging values to 1002008.
     */
    public static void loadTransactions(Context context, int pageSize, int pageNow, HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", LoginPrefs.getId());
        params.put("pageSize", pageSize);
        params.put("pageNow", pageNow);
        jshc.postParams("1002008", params, getHandler);
    }

    /**
     * Sends the same single-key shape as loadNoticeCount, but to 1006021.
     */
    public static void loadUnreadCount(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("1006021", params, getHandler);
    }

    /**
     * Sends no parameters, only the operation code.
     */
    public static void loadCarousel(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        jshc.postParams("20013", new HashMap<String, Object>(), getHandler);
    }

    public static void loadHotTopics(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        jshc.postParams("20014", new HashMap<String, Object>(), getHandler);
    }

    /**
     * type is pinned to 1, so callers cannot choose another category set.
     */
    public static void loadCategories(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 1);
        jshc.postParams("20015", params, getHandler);
    }

    /**
     * This helper and the ones below through loadPrivacySettings send just userId, except
     * loadCircleStats.
     */
    public static void loadSignInStatus(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("20020", params, getHandler);
    }

    public static void loadTaskProgress(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("20021", params, getHandler);
    }

    public static void loadRewardRecords(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("20022", params, getHandler);
    }

    public static void loadMedals(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("20030", params, getHandler);
    }

    /**
     * circleId comes straight from MyQuanPrefs.getId(). Unlike inviteUserToCircle, a -1 there is
     * sent unchanged.
     */
    public static void loadCircleStats(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        params.put("circleId", MyQuanPrefs.getId());
        jshc.postParams("20031", params, getHandler);
    }

    public static void loadFriendList(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("20033", params, getHandler);
    }

    public static void loadPrivacySettings(HttpCallBack getHandler) {
        JsonHttpClient jshc = new JsonHttpClient();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", LoginPrefs.getId());
        jshc.postParams("20039", params, getHandler);
    }
}
