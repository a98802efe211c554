/*
 * Stand-in for the search-box library's back callback: only the member this app implements.
 * Called when the back arrow is tapped.
 */
package scut.carson_ho.searchview;

public interface bCallBack {

    void BackAciton();
}
