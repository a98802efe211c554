/*
 * Part of the stand-in for the app's backend server (stub server, test sources): one account as
 * kept in the Store. Public non-transient fields are the JSON keys of the app's module/UserBean,
 * so the object itself is the data of Usernew/getUserInformation (and, with log_verify_code
 * added, of the login calls). Transient fields are never sent.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class User {

    /** The single object the app reads as UserBean.getAddressList(). */
    public static class AddressRef {
        public String addressId = "";
        public String address = "";
        public String addressDetail = "";
    }

    public String userId;
    public String mobile = "";
    public String name = "";
    /** "0" male, "1" female. */
    public String sex = "0";
    /** A full URL or "" (the app loads it as given). */
    public String avatarUrl = "";
    public String thumbsUrl = "";
    /** "1" for a house (kiosk) account, which the app sends to the QR scanner after login. */
    public String isHouse = "0";
    public String houseId = "";
    /** IM token, issued anew by every login. */
    public String token = "";
    /** "0" ordinary user, "1" party member. */
    public String identityLabel = "0";
    /** "0" in progress, "1" passed, "2" awaiting review, "3" not certified. */
    public String identityCertified = "3";
    public String contactMobile = "";
    /** "" or an 18-character ID number (characters 7-10 are the birth year). */
    public String idCard = "";
    public String positivePicture = "";
    public String oppositePicture = "";
    public String skillTag = "";
    public String affairTag = "";
    public String specificSkills = "";
    /** Elements {title, affairId, skillId}. */
    public List<Map<String, String>> affairList = new ArrayList<>();
    /** Elements {title, ...}. */
    public List<Map<String, String>> skillList = new ArrayList<>();
    public String communityAddress = "";
    public AddressRef addressList = new AddressRef();
    public String userLevel = "1";
    public String points = "0";

    /** MD5 hex of the password, as the app sends it; null for an account made by a phone binding. */
    public transient String password;
    public transient String deviceToken;
    /** Third-party bindings: WeChat openid (type "1") and IMI vportid (type "2"). */
    public transient String openid;
    public transient String vportid;
}
