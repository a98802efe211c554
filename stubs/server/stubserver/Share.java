/*
 * Part of the stand-in for the app's backend server (stub server, test sources): one shared item
 * or skill as the items area keeps it in the Store table "items" (shareId → Share), where other
 * areas (search, orders, collections) read it.
 */
package stubserver;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Share {

    public String shareId;
    /** The owner. */
    public String userId;
    public String title = "";
    public String description = "";
    public String catId = "";
    public String catName = "";
    /** "1" goods, "2" skill. */
    public String type = "1";
    /** "0" once, "2" long-term (needs returning). */
    public String shareMode = "0";
    public String price = "0";
    public String normalPrice = "0";
    public String sharePoints = "0";
    public String addressId = "";
    public String addressDetail = "";
    public String startAt = "";
    public String deadlineAt = "";
    /** "yyyy-MM-dd HH:mm:ss". */
    public String createAt = "";
    public int viewNum;
    /** "0" available, "1" taken. */
    public String state = "0";
    /** "0" waiting for review, "1" approved, "2" rejected. */
    public String isChecked = "1";
    public double lat;
    public double lng;
    /** The share room holding it ("" for none). */
    public String houseId = "";
    public String topicId = "";
    /** A book's ISBN ("" for other items). */
    public String isbn = "";
    /** Who took it ("" while available). */
    public String takenBy = "";
    /** Each {imageId, imagePath, thumbsUrl}, full URLs (read from "imagePath" too). */
    @SerializedName(value = "images", alternate = {"imagePath"})
    public List<Map<String, String>> images = new ArrayList<>();
    /** Full URLs. */
    public List<String> videos = new ArrayList<>();
    /** Each {name, avatarUrl, answer, answerAt, identityLabel}. */
    public List<Map<String, String>> answers = new ArrayList<>();
    /** User ids. */
    public Set<String> votes = new LinkedHashSet<>();
    /** User ids. */
    public Set<String> favorites = new LinkedHashSet<>();

    /** Shown in the public lists, on the map and in search. */
    public boolean visible() {
        return "1".equals(isChecked) && "0".equals(state);
    }
}
