/*
 * Holds one share's full detail as Gson fills it from a JSON object whose keys match the field
 * names, with nested classes for the image, video, message and evaluation arrays. Every scalar is
 * kept as a String, so numbers, flags and dates reach callers as text to parse or compare. There
 * are getters only, so after parsing the object is read-only. A key the server leaves out yields
 * null, and for the four lists that means a null list rather than an empty one.
 */
package com.bravitix.foshanparty.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Full detail of one share from getShareDetail: the item, its owner, the caller's like and
 * favourite state, and its images, videos, messages and evaluations.
 */
public class ItemDetail {

    private String shareId;
    private String title;
    private String description;
    /**
     * "1" goods, "2" skill.
     */
    private String type;
    private String catId;
    private String catName;
    private String shareMode;
    /**
     * price and normalPrice are text, so any comparison must parse them first: as strings "10"
     * sorts before "9", as numbers it is larger.
     */
    private String price;
    private String normalPrice;
    private String sharePoints;
    private String addressDetail;
    private String addressId;
    /**
     * Dates as "yyyy-MM-dd".
     */
    private String createAt;
    private String startAt;
    private String deadlineAt;
    /**
     * The counters arrive as strings such as "12". Showing 13 after a local like means parsing and
     * keeping the new value outside this object, since it has no setters.
     */
    private String viewNum;
    private String voteNum;
    private String favoriteNum;
    /**
     * The caller's own state: "0" liked / favourited, "1" not.
     */
    private String isVote;
    /**
     * isFavorite follows the same inverted rule as isVote, so "1" here means not favourited.
     */
    private String isFavorite;
    private String userId;
    private String name;
    private String avatarUrl;
    private String userShareNum;
    private String identityCertified;
    /**
     * "0" 群众, "1" 党员.
     */
    private String identityLabel;
    /**
     * Gson builds each list as an ArrayList when the key holds an array. An absent or null key
     * leaves the field null, so callers must check before iterating.
     */
    private List<ImagePathBean> imagePath;
    private List<VideoPathBean> videoPath;
    private List<AnswerListBean> answerList;
    private List<EvaluationListBean> evaluationList;

    public String getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getShareMode() {
        return shareMode;
    }

    public String getPrice() {
        return price;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public String getSharePoints() {
        return sharePoints;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getDeadlineAt() {
        return deadlineAt;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getVoteNum() {
        return voteNum;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public String getIsVote() {
        return isVote;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserShareNum() {
        return userShareNum;
    }

    public String getIdentityCertified() {
        return identityCertified;
    }

    public String getIdentityLabel() {
        return identityLabel;
    }

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    public List<VideoPathBean> getVideoPath() {
        return videoPath;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public List<EvaluationListBean> getEvaluationList() {
        return evaluationList;
    }

    /**
     * Image of the share; imageId is what delSharePicture takes.
     */
    public static class ImagePathBean {

        private String imageId;
        private String imagePath;

        public String getImageId() {
            return imageId;
        }

        public String getImagePath() {
            return imagePath;
        }
    }

    /**
     * Holds only the video URL; unlike ImagePathBean it has no id to act on.
     */
    public static class VideoPathBean {

        private String videoPath;

        public String getVideoPath() {
            return videoPath;
        }
    }

    /**
     * One message left on the share.
     */
    public static class AnswerListBean {

        private String name;
        private String avatarUrl;
        private String answer;
        private String answerAt;
        /**
         * This identityLabel belongs to the message's author, not to the share's owner held in the
         * outer fields.
         */
        private String identityLabel;

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswerAt() {
            return answerAt;
        }

        public String getIdentityLabel() {
            return identityLabel;
        }
    }

    /**
     * One finished order's evaluations: the buyer's and the seller's reply.
     */
    public static class EvaluationListBean {

        /**
         * Buyer and seller sit in separate objects, so each nested class can map the same JSON
         * keys without clashing.
         */
        private BuyUserBean buyUser;
        private SellUserBean sellUser;

        public BuyUserBean getBuyUser() {
            return buyUser;
        }

        public SellUserBean getSellUser() {
            return sellUser;
        }

        /**
         * The X-suffixed fields take the same keys as the user beans of EvaluateResBean
         * ("evaluationContent", "createAt").
         */
        public static class BuyUserBean {

            private String buyAatarUrl;
            private String buyName;
            @SerializedName("evaluationContent")
            private String evaluationContentX;
            @SerializedName("createAt")
            private String createAtX;

            public String getBuyAatarUrl() {
                return buyAatarUrl;
            }

            public String getBuyName() {
                return buyName;
            }

            public String getEvaluationContentX() {
                return evaluationContentX;
            }

            public String getCreateAtX() {
                return createAtX;
            }
        }

        /**
         * Seller side; an empty evaluationContent means no reply yet.
         */
        public static class SellUserBean {

            /**
             * The exact-spelling rule for buyAatarUrl applies to sellAatarUrl too.
             */
            private String sellAatarUrl;
            private String sellName;
            @SerializedName("evaluationContent")
            private String evaluationContentX;
            @SerializedName("createAt")
            private String createAtX;

            public String getSellAatarUrl() {
                return sellAatarUrl;
            }

            public String getSellName() {
                return sellName;
            }

            public String getEvaluationContentX() {
                return evaluationContentX;
            }

            public String getCreateAtX() {
                return createAtX;
            }
        }
    }
}
