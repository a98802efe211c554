package com.bravitix.foshanparty.module;

import java.io.Serializable;
import java.util.List;

/**
 * The user as returned by login, registration and the user-information calls; also carried in an
 * Intent to the bind-phone screen, so Serializable (nested classes too).
 */
public class UserBean implements Serializable {

    private String userId;
    private String log_verify_code;
    /**
     * Chat token used to connect the IM client.
     */
    private String token;
    private String name;
    /**
     * "0" male, "1" female.
     */
    private String sex;
    private String avatarUrl;
    private String thumbsUrl;
    private String mobile;
    private String contactMobile;
    /**
     * "0" a normal user, "1" a house (kiosk) account.
     */
    private String isHouse;
    private String houseId;
    /**
     * Real-name state: "1" passed; "0" to "3" as a number string.
     */
    private String identityCertified;
    /**
     * "0" masses, "1" party member; callers call equals on it, so it must be sent.
     */
    private String identityLabel;
    /**
     * Empty, or an ID number with the birth year at characters 6 to 9.
     */
    private String idCard;
    private String positivePicture;
    private String oppositePicture;
    private String specificSkills;
    /**
     * Comma-separated skill ids.
     */
    private String skillTag;
    /**
     * Comma-separated affair ids.
     */
    private String affairTag;
    /**
     * Empty when no community is bound.
     */
    private String communityAddress;
    private String userLevel;
    private String points;
    private List<SkillListBean> skillList;
    private List<SkillListBean> affairList;
    /**
     * A single object, not a list, despite its name.
     */
    private AddressListBean addressList;

    public String getUserId() {
        return userId;
    }

    public String getLog_verify_code() {
        return log_verify_code;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getThumbsUrl() {
        return thumbsUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getIsHouse() {
        return isHouse;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getIdentityCertified() {
        return identityCertified;
    }

    public String getIdentityLabel() {
        return identityLabel;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPositivePicture() {
        return positivePicture;
    }

    public String getOppositePicture() {
        return oppositePicture;
    }

    public String getSpecificSkills() {
        return specificSkills;
    }

    public String getSkillTag() {
        return skillTag;
    }

    public String getAffairTag() {
        return affairTag;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getPoints() {
        return points;
    }

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    public List<SkillListBean> getAffairList() {
        return affairList;
    }

    public AddressListBean getAddressList() {
        return addressList;
    }

    /**
     * One skill or affair of the user.
     */
    public static class SkillListBean implements Serializable {

        private String skillId;
        private String affairId;
        private String title;

        public String getSkillId() {
            return skillId;
        }

        public String getAffairId() {
            return affairId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The user's bound address: its id, the building text and the full address text.
     */
    public static class AddressListBean implements Serializable {

        private String addressId;
        private String address;
        private String addressDetail;

        public String getAddressId() {
            return addressId;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }
}
