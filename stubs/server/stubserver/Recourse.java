/*
 * Part of the stand-in for the app's backend server (stub server, test sources): one help request
 * ("recourse") as kept in the Store's shared table "recourses" (recourseId → Recourse), written
 * by BranchApi (Appealnew/appealAdd) and its seed (branch.json), and read by the areas that list
 * or change requests. A branch (party) activity is a request posted by a branch: isPartyShow "1",
 * with partyName, partyPicture, deadlineAt and a number of places; joining it (activityJoin) adds
 * the user to helpers. Paths in picture and partyPicture are relative to the server root.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class Recourse {

    public String recourseId;
    /** The poster (for a branch activity, the member who posted it for the branch). */
    public String userId;
    /** The category (parent skill) and the item (affair) of Appealnew/appealChoice. */
    public String skillId;
    public String affairId;
    public String description = "";
    public String addressId = "";
    public String addressDetail = "";
    public String addressMobile = "";
    /** Relative paths ("uploads/3.jpg", "static/x.png"). */
    public List<String> picture = new ArrayList<>();
    /** "yyyy-MM-dd HH:mm:ss". */
    public String createAt = "";
    /** 0 awaiting review, 1 waiting for help, 2 being helped, 3 done. */
    public int state = 1;
    /** "0" a member's own request, "1" posted by a branch. */
    public String isPartyShow = "0";
    public String partyName = "";
    public String partyPicture = "";
    public String deadlineAt = "";
    /** Places of a branch activity. */
    public int places;
    /** User ids of those who help (joined, for a branch activity), in the order they came. */
    public List<String> helpers = new ArrayList<>();
}
