/*
 * Fills the rows of a help-item list, reusing each row's holder, and switches which group of row
 * views is shown according to a mode set through setIndex. createView binds a MyHelpHolder to a
 * new or recycled row and resets shared visibility. It then writes the avatar, name, description,
 * time, contact, address and label badge from the HelpItem at that position. The mode is read only
 * inside createView, so a new value affects rows as they are next drawn.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.HelpItem;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateActivity;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyHelpAdapter extends MeBaseAdapter<HelpItem>{
	int index;//0 或 1，决定显示哪一组控件

	public MyHelpAdapter(List<HelpItem> list, Context context) {
		super(list, context);
	}
	
	/**
	 * Only stores the mode; nothing is redrawn here, so rows already on screen change only when
	 * they are bound again.
	 */
	public void setIndex(int index){
		this.index=index;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		final MyHelpAdapter.MyHelpHolder holder;
		if (convertView == null) {
			// The row is inflated with a null parent, and the holder is stored as its tag, so a
			// recycled row skips the lookups and reuses the same holder.
			convertView = inflater.inflate(R.layout.item_list_my_help, null);
			holder = new MyHelpHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHelpAdapter.MyHelpHolder) convertView.getTag();
		}
		
		// These are hidden on every call before the mode-specific settings, so a recycled row does
		// not keep a previous state for them.
		holder.commentTv.setVisibility(View.GONE);
		holder.buttonsRl.setVisibility(View.GONE);
		// The divider above the row is hidden only for the first row; for example, position 0
		// hides it and position 3 shows it.
		if(position==0){
			holder.firstLine.setVisibility(View.GONE);
		}else{
			holder.firstLine.setVisibility(View.VISIBLE);
		}		
		
		// Mode 0 shows the location, phone and second divider and hides score and pictures; mode 1
		// is the reverse. Any other value sets none of these, so they keep the state left by the
		// row's previous use.
		if(index==0){
			holder.jifenIv.setVisibility(View.GONE);
			holder.scoreTv.setVisibility(View.GONE);
			holder.picGrid.setVisibility(View.GONE);
			holder.locationLL.setVisibility(View.VISIBLE);
			holder.phoneLL.setVisibility(View.VISIBLE);
			holder.line2.setVisibility(View.VISIBLE);
		}else if(index==1){
			holder.jifenIv.setVisibility(View.VISIBLE);
			holder.scoreTv.setVisibility(View.VISIBLE);
			holder.picGrid.setVisibility(View.VISIBLE);
			holder.locationLL.setVisibility(View.GONE);
			holder.phoneLL.setVisibility(View.GONE);
			holder.line2.setVisibility(View.GONE);
		}
		
		if(holder.commentTv.getVisibility()==View.VISIBLE){
			holder.commentTv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(context, EvaluateActivity.class);
					intent.putExtra(Constants.RESOURCE_ID, list.get(position).getRecourseId());
					context.startActivity(intent);
				}
			});
		}
		
		// With a null or empty list, the texts, avatar and badge keep whatever the row showed
		// before.
		if(list != null && list.size()>0){
			String imgUrl = list.get(position).getAvatarUrl();
			// With an empty URL the image is reset to the layout's default icon so the recycled row
			// does not keep its previous avatar.
			if(TextUtils.isEmpty(imgUrl)){
				Picasso.with(context).cancelRequest(holder.helpIconIv);
				holder.helpIconIv.setImageResource(R.mipmap.icon_circle);
			}else{
				// Picasso loads asynchronously, and loading into the same ImageView replaces any
				// earlier pending load for a recycled row.
				Picasso.with(context).load(imgUrl).into(holder.helpIconIv);
			}			
			holder.nameTv.setText(list.get(position).getName());
			holder.contentTv.setText(list.get(position).getDescription());
			holder.timeTv.setText(list.get(position).getCreateAt());
			// The same mobile value is written to both phone views; which one is seen depends on
			// the mode above.
			holder.phoneTv.setText(list.get(position).getAddressMobile());
			holder.phone2Tv.setText(list.get(position).getAddressMobile());
			holder.locationTv.setText(list.get(position).getAddressDetail());
			// A label of "1" picks the icon_dangyuan badge and any other non-empty value picks
			// icon_qunzhong. An empty or null label leaves the badge set by the row's previous
			// use.
			String labelStr=list.get(position).getIdentityLabel();
			if(!TextUtils.isEmpty(labelStr)){
				if(labelStr.equals("1")){
					holder.tagTv.setBackgroundResource(R.mipmap.icon_dangyuan);
				}else{
					holder.tagTv.setBackgroundResource(R.mipmap.icon_qunzhong);
				}
			}			
			
		}
		return convertView;
	}
	
	 /**
	  * Holds one row's views, filled by ButterKnife through the matching view binder; timeTv is
	  * bound to the formTv id.
	  */
	 static class MyHelpHolder {
        @BindView(R.id.firstLine)
        View firstLine;         
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.helpIconIv)
        ImageView helpIconIv;         
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.tagTv)
        ImageView tagTv;        
        @BindView(R.id.jifenIv)
        ImageView jifenIv;         
        @BindView(R.id.scoreTv)
        TextView scoreTv;
        @BindView(R.id.phoneTv)
        TextView phoneTv;        
        @BindView(R.id.formTv)
        TextView timeTv;
        @BindView(R.id.commentTv)
        TextView commentTv;         
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.picGrid)
        NoScrollGridView picGrid;        
        @BindView(R.id.locationTv)
        TextView locationTv;
        @BindView(R.id.phone2Tv)
        TextView phone2Tv;        
        @BindView(R.id.locationLL)
        LinearLayout locationLL;
        @BindView(R.id.phoneLL)
        LinearLayout phoneLL;         
        @BindView(R.id.rightBtn)
        Button rightBtn;  
        @BindView(R.id.buttonsRl)
        RelativeLayout buttonsRl;
        @BindView(R.id.line)
        View line;

        MyHelpHolder(View view) {
            // Binding runs once per inflated row; the returned Unbinder is not kept, so the fields
            // stay set for the holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }
	
}
