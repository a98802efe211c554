/*
 * Backs a list of help-request rows built from RequestItem objects. addDataList merges a new batch
 * into the held list, matching items by recourse id, and createView fills a recycled row from the
 * item at that position and sets its tap action. The state passed to the three-argument
 * constructor decides which detail screen a tap opens and what extras go with it. Rows reuse their
 * ViewHolder through the view tag.
 */
package com.bravitix.foshanparty.ui.branch.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.RequestItem;
import com.bravitix.foshanparty.ui.branch.activity.AskHelpDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;
import com.bravitix.foshanparty.utils.RegexUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class HelpAdapter extends MeBaseAdapter<RequestItem> {

    /**
     * Stays 0 unless the three-argument constructor is used; only the value 1 opens
     * AskHelpDetailActivity.
     */
    int state;
    public HelpAdapter(Context context){
        super(context);

    }


    public HelpAdapter(List<RequestItem> list, Context context) {
        super(list, context);

    }

    public HelpAdapter(List<RequestItem> list, int state, Context context) {
        super(list, state, context);
        this.state = state;
    }

    /**
     * For each incoming item the held list is scanned: the first entry with the same recourse id
     * is replaced in place, and if none matches the item is appended. For example, held ids [a, b]
     * merged with [b', c] give [a, b', c]. A null batch is ignored.
     */
    public void addDataList(List<RequestItem> items) {
    if(items==null){
       //do nothing
    }else {
       // An empty held list is replaced by the incoming list object itself, because the scan below
       // never runs on an empty list; each item then only matches itself, so nothing is
       // duplicated.
       if(list.size()==0){
           this.list = items;
       }
        for (int j = 0; j < items.size(); j++) {
            RequestItem item = items.get(j);
            for (int i = 0; i < list.size(); i++) {

                RequestItem listDataBean = list.get(i);
                if (item.getRecourseId().equals(listDataBean.getRecourseId())) {
                    list.set(i, item);
              break;
                } else {
                   if(i+1==list.size()){//说明已经对比完成，并且没有
                       // After the append the loop goes on to the new last entry, which is the
                       // item just added; it matches and breaks, so the item is added only once.
                       list.add(item);
                   }
                }
            }
    }
    }
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view, and its holder is stored in the
        // tag for later reuse.
        if (convertView == null){
            convertView =  inflater.inflate(R.layout.item_list_help, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(list!=null&&!list.isEmpty()&&list.size()>0) {
            String picStr = list.get(position).getAvatarUrl();
            if (!TextUtils.isEmpty(picStr)) {
                Picasso.with(context)
                        .load(picStr)
                        .into(holder.helpIconIv);
            } else {
                // An empty URL cancels any pending load and shows the layout's placeholder avatar,
                // so a recycled row does not keep the previous avatar.
                Picasso.with(context).cancelRequest(holder.helpIconIv);
                holder.helpIconIv.setImageResource(R.drawable.branch_avatar);
            }

            String nameStr = list.get(position).getName();
            holder.nameTv.setText(nameStr);

            holder.helpContentTv.setText(list.get(position).getDescription());

            holder.timeTv.setText(list.get(position).getCreateAt());


            String addressMobile = list.get(position).getAddressMobile();
            // An exact mobile number shows its first three digits and eight asterisks, for example
            // "138********"; any other value is shown unchanged.
            if (RegexUtils.isMobileExact(addressMobile)) {
                holder.phoneTv.setText(addressMobile.substring(0, 3) + "********");
            } else {
                holder.phoneTv.setText(addressMobile);
            }

            holder.locationTv.setText(list.get(position).getAddressDetail());

            // When isPartyShow is "1" the tag is hidden; otherwise identity label "1" chooses one
            // badge and any other non-empty label chooses the other. An empty label clears the
            // background.
            if (list.get(position).getIsPartyShow().equals("1")) {
                holder.tagTv.setVisibility(View.GONE);
            } else {
                // a recycled row may have had the tag hidden
                holder.tagTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.get(position).getIdentityLabel())) {
                    if (list.get(position).getIdentityLabel().equals("1")) {
                        holder.tagTv.setBackgroundResource(R.mipmap.icon_dangyuan);
                    } else {
                        holder.tagTv.setBackgroundResource(R.mipmap.icon_qunzhong);
                    }
                } else {
                    holder.tagTv.setBackgroundResource(0);
                }

            }

          // A new listener is set every time the row is bound, so a click always uses the position
          // of the item now in that row.
          holder.itemLL.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // State 1 sends the skill id, resource id, picture list and state; every other
                  // state sends only the resource id and a false flag.
                  if(state==1) {
                      Intent intent = new Intent(context, AskHelpDetailActivity.class);
                      intent.putExtra(Constants.SKILL_ID,list.get(position).getSkillId());
                      intent.putExtra(Constants.RESOURCE_ID,list.get(position).getRecourseId());
                      // The cast picks the Serializable overload of putExtra, so the picture
                      // list's runtime type must be serializable.
                      intent.putExtra(Constants.PIC_LIST,(Serializable)list.get(position).getPicture());
                      intent.putExtra(Constants.REQUEST_STATE,state);
                      context.startActivity(intent);
                  }else {

                      Intent intent = new Intent(context, HelpDetailActivity.class);
                      intent.putExtra(Constants.RESOURCE_ID,list.get(position).getRecourseId());
                      intent.putExtra(Constants.SHOW_ADD_BTN,false);
                      context.startActivity(intent);
                  }

              }
          });



        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.helpIconIv)
        ImageView helpIconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.tagTv)
        ImageView tagTv;
        @BindView(R.id.helpContentTv)
        TextView helpContentTv;
        @BindView(R.id.formTv)
        TextView timeTv;
        @BindView(R.id.locationTv)
        TextView locationTv;
        @BindView(R.id.phoneTv)
        TextView phoneTv;
        @BindView(R.id.itemLL)
        LinearLayout itemLL;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
