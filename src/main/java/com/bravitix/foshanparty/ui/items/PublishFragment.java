/*
 * Shows the user's items of one type in a ListView and opens ItemDetailActivity for a tapped item.
 * onCreateView binds the views, then onViewCreated requests the item list for type, and the reply
 * is handled on the main thread. A non-empty result becomes an ItemListAdapter with a click
 * listener; the listener puts the item's share id, its title, the whole item and a reply flag into
 * the intent. onDestroyView unbinds the views and cancels any pending request.
 */
package com.bravitix.foshanparty.ui.items;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("ValidFragment")
public class PublishFragment extends BaseFragment {
    /**
     * Bundle key under which the tapped item is serialized into the intent.
     */
    public static String key = "1122";
    ItemListAdapter adapter;
    int newMessage;
    @BindView(R.id.publishList)
    ListView publishList;
    Unbinder unbinder;
    Subscription subscription;
    /**
     * Defaults to "3" when the no-argument constructor is used.
     */
    String type = "3";
    List<MyItem> itemList = new ArrayList<>();
    /**
     * Reply flag put into the intent; it is reset after each click, so its value never carries
     * over to the next click.
     */
    boolean isReplyMessage = false;

    /**
     * Sets the item type to request. Android recreates fragments through the no-argument
     * constructor, and in that case type falls back to "3".
     */
    @SuppressLint("ValidFragment")
    public PublishFragment(String i) {
        type = i;
    }

    public PublishFragment() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_publish;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after the view exists, because the reply sets the adapter on
        // publishList.
        getMyItemList(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here so that publishList is set before onViewCreated triggers the
        // request.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so it must run exactly once for each onCreateView.
        unbinder.unbind();
        // Unsubscribing stops a reply that is still pending from being delivered to a destroyed
        // layout.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void getMyItemList(final String type) {
        // The stored verify code is sent as the first argument and defaults to "123" when none is
        // saved.
        subscription = NetRequest.getInstance()
                  .getAPIInstance()
                  .getMyItemsList((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"),
                          type, "", "").observeOn(AndroidSchedulers.mainThread())
                  .subscribe(data -> {
                      // Only a reply accepted by isOK and carrying at least one item installs an
                      // adapter. Otherwise the list keeps whatever it showed before.
                      if (isOK(data)) {
                          itemList = data.getData();
                          if (itemList != null && itemList.size() > 0) {
                              adapter = new ItemListAdapter(itemList, getActivity(), type);
                              // publishList is null once the view has been unbound, so a reply
                              // arriving after that is dropped here.
                              if (publishList != null && adapter != null) {
                                  publishList.setAdapter(adapter);
                                  publishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                          Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                                          // position indexes itemList, which matches the adapter's
                                          // data because both come from the same reply.
                                          intent.putExtra(Constants.SHARE_ID, itemList.get(position)
                                                                                      .getShareId());

                                          intent.putExtra(Constants.ITEM_NAME, itemList.get(position)
                                                                                       .getTitle());
                                          itemList.get(position)
                                                  .getState();
                                          //判断我的物品
                                          if (!TextUtils.isEmpty(itemList.get(position)
                                                                         .getNewMessage())) {
                                              newMessage = Integer.parseInt(itemList.get(position)
                                                                                    .getNewMessage());

                                              String newString = itemList.get(position).getNewMessage();
                                              if (newString == null) {
                                                  newString = "0";
                                              }
                                              newMessage = Integer.parseInt(newString);

                                              // The reply flag goes into the intent only for type
                                              // "2" with a positive count; it is reset to false
                                              // once the intent is built.
                                              if (newMessage > 0 && type.equals("2")) {
                                                  if (type.equals("2")) {
                                                      isReplyMessage = true;
                                                  } else {
                                                      isReplyMessage = false;
                                                  }
                                                  intent.putExtra("isReply", isReplyMessage);
                                              }
                                          }

                                          Bundle bundle = new Bundle();
                                          bundle.putSerializable(key, itemList.get(position));
                                          intent.putExtras(bundle);
                                          // This second put overwrites the one inside the block
                                          // with the current flag. Type "2" with newMessage "3"
                                          // gives isReply true, and any other case gives false.
                                          intent.putExtra("isReply", isReplyMessage);
                                          isReplyMessage = false;
                                          startActivity(intent);
                                      }
                                  });
                              }
                          }
                      }
                  }, throwable -> {
                  });
    }
}
