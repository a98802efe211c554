/*
 * Binds saved addresses into list rows and sends each row's actions to the server. createView
 * fills a recycled row from the DataBean at its position and attaches three handlers. The checkbox
 * flips the default flag through addAddressTo, then reloads the whole list with initData. The
 * delete text calls deleteAddressTo and drops the matching row when the reply passes Util.isOK.
 * The edit text opens NewAddressActivity with the bean as an extra. Replies are observed on the
 * Android main thread, so callbacks that change list and call notifyDataSetChanged run on the same
 * thread that draws the rows.
 */
package com.bravitix.foshanparty.kankan.wheel.widget.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.NewAddressActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddressListAdapter extends MeBaseAdapter<AddressListBean.DataBean> {

    int selectedState=1;

    /**
     * super(context) leaves list unset, so it is assigned here. The reference is kept, not copied,
     * so later removals also change the caller's list.
     */
    public AddressListAdapter(List<AddressListBean.DataBean> list, Context context) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // Replaces the base count, which allows a null list; here list must be non-null or this
        // throws.
        return list.size();
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final OneTextHolder holder;
        // Inflates the row and looks up its views only for a new row; recycled rows reuse the
        // holder stored in the view tag. Inflating with a null parent means the root's XML layout
        // parameters are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_message, null);
            holder = new OneTextHolder();
            //电话，地址，详细门牌号，默认，删除，修改，名字
            holder.tv_item_message_phonenum = (TextView) convertView.findViewById(R.id.tv_item_message_phonenum);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_message_name);
            holder.cbCheckBox = (CheckBox) convertView.findViewById(R.id.cb_item_message_checkBox);
            holder.tv_item_message_address = (TextView) convertView.findViewById(R.id.tv_item_message_address);
            holder.tv_item_message_addressTo = (TextView) convertView.findViewById(R.id.tv_item_message_addressTo);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.item_address_rl);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_item_message_delete);
            holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_item_message_edit);
            convertView.setTag(holder);
        } else {
            holder = (OneTextHolder) convertView.getTag();
        }
        //给组件设值和点击事件
        final AddressListBean.DataBean data = list.get(position);
        holder.tv_item_message_phonenum.setText(data.getAddressMobile());
        holder.tv_item_message_address.setText("" + data.getAddressDetail());
        // Joins street, community, district and area names with no separator. Any of these nested
        // objects being null throws here.
        holder.tv_item_message_addressTo.setText(data.getStreet().getStreetName()+data.getCommunity().getCommunityName()+data.getDistrict().getDistrictName()+data.getAreaAddress().getAreaAddressName());
        holder.tvName.setText(data.getAddressName());

        // A state of "1" marks the default address; any other value leaves the box unchecked. A
        // null state throws.
        if (data.getState().equals("1")) {
            holder.cbCheckBox.setChecked(true);
        } else {
            holder.cbCheckBox.setChecked(false);
        }
        //勾选设置默认地址
        // The listener is replaced on every bind, so a recycled view never keeps a handler for an
        // older position.
        holder.cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On a recycled row, the setChecked call above still runs the previous bind's
                // listener. isPressed limits requests to real user taps, so binding rows does not
                // send a request for each one.
                if (buttonView.isPressed()) {
                    requsetDefaultAddress(list.get(position), holder);
                }
            }
        });
        //删除地址
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求服务器
                requsetDeleteAddress(data.getAddressId());
                // The row is removed locally only when the server confirms the delete; the screen
                // refreshes when the delete reply arrives.
            }
        });
        //编辑地址
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {//跳转到新增地址
            @Override
            public void onClick(View v) {
                requseEditAddress(list.get(position));
                // Removes the row from the local list and refreshes the view.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    //跳转到新建地址页面进行编辑
    private void requseEditAddress(AddressListBean.DataBean addressId) {
        // Passes the whole bean as an extra, so DataBean must be a type putExtra accepts, such as
        // Serializable or Parcelable.
        Intent intent = new Intent(context, NewAddressActivity.class);
        intent.putExtra(Constants.ADDRESS_BEAN, addressId);
        context.startActivity(intent);
    }

    //请求服务器删除
    private void requsetDeleteAddress(final String addressId) {
        NetRequest.getInstance().getAPIInstance()
                .deleteAddressTo(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NObject>() {
                    @Override
                    public void call(NObject nObject) {
                        String message = nObject.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        if (Util.isOK(nObject)) {
                            // Matches by address id rather than position, since the list may
                            // change between the click and the reply. Only the first match is
                            // removed.
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(addressId, list.get(i).getAddressId())) {
                                    list.remove(i);
                                    break;
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path neither changes the list nor refreshes it.
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //请求服务器，勾选默认按钮
    private void requsetDefaultAddress(final AddressListBean.DataBean address, final OneTextHolder holder) {
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // Only the address id and the new state carry values; every other field is sent as an
        // empty string.
        String streetId = "";
        String addressId =  address.getAddressId();

        String communityId = "";
        String districtId = "";
        String areaAddressId = "";
        String addressDetail = "";
        String addressName = "";
        String addressMobile = "";
        String state ;
        // Flips the stored state: "1" becomes "0", and anything else becomes "1". For example,
        // unchecking the current default sends "0".
        if (address.getState().equals("1")){
            state = "0";
        }else{
            state = "1";
        }

        NetRequest.getInstance().getAPIInstance()
                .addAddressTo(log_verify_code, addressId, streetId, communityId, districtId, areaAddressId, addressDetail, addressName, addressMobile, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<NObject>() {
                            @Override
                            public void call(NObject nObject) {
                                if (Util.isOK(nObject)) {
                                    holder.tv_item_message_phonenum.setText("" + selectedState);
                                    // On success the whole list is reloaded from the server, so
                                    // every row picks up the server's state, not just the tapped
                                    // one.
                                    initData();
                                } else {
                                    // On rejection the refresh rebinds rows from list, whose state
                                    // is unchanged, so the checkbox returns to its earlier value.
                                    notifyDataSetChanged();
                                    Util.showErrorMsg(nObject);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // No refresh runs here, so the checkbox keeps its toggled look
                                // until the rows are next rebound.
                                ToastUtil.shortShowText(throwable.getMessage());
                            }
                        });
    }

    /**
     * Reloads the whole list from the server; a failed load shows the error and leaves the
     * current list in place.
     */
    private void initData() {
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        NetRequest.getInstance().getAPIInstance()
                .getAddressList(log_verify_code).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddressListBean>() {
                    @Override
                    public void call(AddressListBean nObject) {
                        // Replaces the list reference instead of editing it, so from here on the
                        // list given to the constructor is no longer the one displayed.
                        list = nObject.getData();
                        notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.shortShowText(throwable.getMessage());
                    }
                });
    }

    /**
     * Caches one row's view lookups, so findViewById runs only once per inflated row.
     */
    class OneTextHolder {
        RelativeLayout relativeLayout;
        CheckBox cbCheckBox;
        TextView
                tv_item_message_phonenum,
                tv_item_message_address,
                tv_item_message_addressTo,
                tvName,
                tvDelete,
                tvEdit;

    }

}
