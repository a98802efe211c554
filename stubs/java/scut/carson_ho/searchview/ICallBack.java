/*
 * Stand-in for the search-box library's search callback: only the member this app implements.
 * Receives the typed text when the user searches.
 */
package scut.carson_ho.searchview;

public interface ICallBack {

    void SearchAciton(String string);
}
