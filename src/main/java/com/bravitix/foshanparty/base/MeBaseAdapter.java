/*
 * Base for list adapters that keeps a public item list, an int type, a Context and a
 * LayoutInflater, and leaves row building to subclasses. getView passes every call straight to the
 * abstract createView. getCount, getItem and getItemId read the list field directly. The two
 * constructors that take no list leave it null until setDataList or a subclass assigns one.
 */
package com.bravitix.foshanparty.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MeBaseAdapter<T> extends BaseAdapter {

    public List<T> list;
    public int type;
    public LayoutInflater inflater;
    public Context context;
    private final String TAG="MeBaseAdapter";

    public MeBaseAdapter( int type,Context context) {
        Log.d(TAG, "MeBaseAdapter: 4");
        this.type = type;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * The inflater stays null when context is null. The constructors that also take a type call
     * LayoutInflater.from without this check.
     */
    public MeBaseAdapter( Context context) {
        this.context = context;
        Log.d(TAG, "MeBaseAdapter: 1");
        if (context!= null)
        inflater = LayoutInflater.from(context);
    }

    public MeBaseAdapter(List<T> list, int type, Context context) {
        Log.d(TAG, "MeBaseAdapter: 3");
        this.list = list;
        this.type = type;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public MeBaseAdapter(List<T> list,Context context) {
        this.list = list;
        this.context = context;
        Log.d(TAG, "MeBaseAdapter: 2");
        if (context!= null)
            inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument keeps the old list but still triggers a refresh.
     */
    public void setDataList(List<T> list){
        Log.d(TAG, "setDataList: "+(list != null ? list.size() : 0));
        if(list!= null){
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Log.d(TAG, "getCount: "+(list == null  || list.isEmpty() ? 0 : list.size()));
        return list == null  || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position in range, because list.get runs even for the log
        // line.
        Log.d(TAG, "getItem: "+list.get(position));
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.d(TAG, "getItemId: "+position);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position,convertView,parent);
    }
    public abstract View createView(int position, View convertView, ViewGroup parent);
}
