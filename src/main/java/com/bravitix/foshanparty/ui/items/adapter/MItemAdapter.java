/*
 * Feeds a RecyclerView from a list of the user's items. Once there are more than three items, it
 * pads the item positions up to a multiple of three, and it always ends with one footer row whose
 * text setRefreshMesg can change. getItemCount sets the number of positions and getItemViewType
 * marks the last one as the footer. onBindViewHolder passes item positions to setData, which fills
 * in the title, view count, points, topic tag and a Glide image, and wires a click that reports
 * the item to the registered MItemClickListener. addMyListData appends pages or adopts a new list,
 * and clean drops the list so nothing shows.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.MyItem;

import java.util.List;

//我的项目适配器
public class MItemAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference: addMyListData appends into it and clean sets it to null, after which
     * getItemCount reports zero.
     */
    private List<MyItem> myItemList;//储存我的项目数据
    private Context mContext;//上下文
    private final static int TYPE_ITEM = 0;//展示正常item
    private final static int TYPE_FOOTED = 1;//展示加载更多的item
    private MItemClickListener mItemClickListener;//回调接口
    private FooterViewHolder footerViewHolder;

    //初始化数据
    public MItemAdapter(List<MyItem> myItemList, Context mContext) {
        this.myItemList = myItemList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            // Inflated without a parent, so the layout parameters of the XML root are not applied.
            View view = View.inflate(mContext, R.layout.item_iyemslist_new, null);
            holder = new MyMItemHolder(view);
        } else {
            View inflate = View.inflate(mContext, R.layout.item_footer, null);
            holder = new FooterViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are never reused, so a row hidden by setData for an empty title cannot carry
        // that hidden state to another position.
        holder.setIsRecyclable(false);
        // With exactly two items the count is 3 and the footer sits at position 2; setData finds
        // no item there, so only the visibility change takes effect.
        if (getItemCount() - 1 == position) {
            if (holder instanceof FooterViewHolder) {
                footerViewHolder = (FooterViewHolder) holder;
            }
            if (myItemList.size() == 2) {
                holder.itemView.setVisibility(View.VISIBLE);
                setData(holder, position);
            }
        } else if (position < getItemCount()) {
            if (holder instanceof MyMItemHolder) {
                // Every non-empty list reaches setData; positions past the list end, the padding
                // cells from getItemCount, are skipped there and keep their inflated layout.
                if (myItemList != null && myItemList.size() > 0) {
                    if (myItemList.size() > 3) {
                        setData(holder, position);
                    } else if (myItemList.size() == 1 || myItemList.size() == 2 || myItemList.size() == 3) {
                        setData(holder, position);
                    }
                }
            } else {
                // Keeps the last footer holder bound so setRefreshMesg can change its text
                // later; it stays null until such a holder is bound.
                footerViewHolder = (FooterViewHolder) holder;
            }
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    private void setData(final RecyclerView.ViewHolder holder, final int position) {
        if (position < myItemList.size()) {
            MyItem myItem = myItemList.get(position);
            final String sharePoints = myItem.getSharePoints();
            final String viewNum = myItemList.get(position).getViewNum();
            final String title = myItemList.get(position).getTitle();

            MyItem.TopicBean topic = myItemList.get(position).getTopic();
            if (topic != null) {
                ((MyMItemHolder) holder).iv_topic.setText(topic.getTopicTitle());
                ((MyMItemHolder) holder).iv_topic.setVisibility(View.VISIBLE);
            } else {
                ((MyMItemHolder) holder).iv_topic.setVisibility(View.GONE);
            }


            List<MyItem.ImagePathBean> imagePath = myItemList.get(position).getImagePath();
            // Uses the first image: its thumbnail URL, else its full image path, else the
            // placeholder resource; a null first entry leaves the image view untouched.
            if (imagePath != null && imagePath.size() > 0) {
                MyItem.ImagePathBean imagePathBean = imagePath.get(0);
                if (imagePathBean != null) {
                    String thumbsUrl = imagePathBean.getThumbsUrl();
                    if (!TextUtils.isEmpty(thumbsUrl)) {
                        Glide.with(mContext).
                                load(thumbsUrl).
                                placeholder(R.mipmap.pic_dir).
                                into(((MyMItemHolder) holder).mImageView);
                    } else {
                        if (!TextUtils.isEmpty(imagePathBean.getImagePath())) {
                            Glide.with(mContext).
                                    load(imagePathBean.getImagePath()).placeholder(R.mipmap.pic_dir).
                                    into(((MyMItemHolder) holder).mImageView);
                        } else {
                            Glide.with(mContext).
                                    load(R.mipmap.pic_dir).
                                    into(((MyMItemHolder) holder).mImageView);
                        }
                    }
                }
            } else {
                Glide.with(mContext).
                        load(R.mipmap.pic_dir).
                        into(((MyMItemHolder) holder).mImageView);
            }

            if (!TextUtils.isEmpty(title)) {
                String substring;
                // A ten-character title shows its first eight characters followed by "...".
                if (title.length() > 8) {
                    substring = title.substring(0, 8) + "...";
                } else {
                    substring = title;
                }
                ((MyMItemHolder) holder).tvTitle.setText(substring);
                ((MyMItemHolder) holder).tvReadView.setText("浏览量:" + viewNum);
                ((MyMItemHolder) holder).tvIntegral.setText("积分: " + sharePoints);
                // Only the position is captured; the item is read from the list at click time, so
                // if the list has changed or been nulled by clean, a different item or an
                // exception results, and the exception is caught and logged.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击事件
                        if (mItemClickListener != null)
                            try {
                                mItemClickListener.OnClickListener(myItemList.get(position).getCatId(), myItemList.get(position).getTitle(), position, myItemList.get(position).getShareId(), myItemList.get(position));
                            } catch (Exception e) {
                                e.getStackTrace();
                                Log.e("Exception", "onClick: " + e.getMessage());
                            }
                    }
                });
            } else {
                // An untitled item hides its whole row but still occupies its position.
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    //获取Item的总数
    @Override
    public int getItemCount() {
        // Seven items give remainder 1, so 7 + 1 + 2 = 10 positions: items at 0–6, blank padding
        // at 7–8, footer at 9. Two items give 3, since three or fewer get no padding.
        int itemCount = 0;
        if (myItemList != null && myItemList.size() > 0) {
            int mResult = myItemList.size() % 3;//全局数据对3求模
            if (mResult == 0) {
                itemCount = myItemList.size() + 1;
            } else {
                if (myItemList.size() > 3) {
                    itemCount = myItemList.size() + 1 + (3 - mResult);
                } else {
                    itemCount = myItemList.size() + 1;
                }
            }
        } else {
            Log.e("getItemCount", "getItemCount: ===0");
        }
        return itemCount;
    }

    //加载更多的布局
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView mMessage;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mMessage = (TextView) itemView.findViewById(R.id.foot_message);
        }
    }

    //正常的item布局
    class MyMItemHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvIntegral;
        public TextView tvReadView;
        public ImageView mImageView;
        public TextView iv_topic;

        public MyMItemHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.item_list_new_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_list_new_title);
            tvIntegral = (TextView) itemView.findViewById(R.id.item_list_new_integral);
            tvReadView = (TextView) itemView.findViewById(R.id.item_list_new_read);
            iv_topic = (TextView) itemView.findViewById(R.id.iv_topic);
        }
    }

    //底部视图
    @Override
    public int getItemViewType(int position) {
        // Only the final position is a footer, and an empty list has no positions, so no footer
        // appears.
        return position + 1 == getItemCount() ? TYPE_FOOTED : TYPE_ITEM;
    }

    //释放之前的list
    public void clean() {
        // The next addMyListData adopts its argument as the new list.
        if (myItemList != null) {
            myItemList = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Has an effect only after a footer has been bound; the text is written straight onto that
     * holder's view.
     */
    public void setRefreshMesg(String srt) {
        if (footerViewHolder != null) {
            footerViewHolder.mMessage.setText(srt);
            this.notifyDataSetChanged();
        }
    }

    //添加数据，刷新适配器，设置适配器的数据集
    public void addMyListData(List<MyItem> myItemLists) {
        if (myItemLists != null) {
            if (myItemList != null) {
                // Skips the append when the incoming list is the adopted list itself or all of
                // its items are already held.
                boolean contains = myItemList == myItemLists || myItemList.containsAll(myItemLists);
                if (!contains) {
                    myItemList.addAll(myItemLists);
                    notifyDataSetChanged();
                }
            } else {
                // The caller's list becomes the adapter's storage, so later appends also change
                // that list.
                myItemList = myItemLists;
                notifyDataSetChanged();
            }
        }
        // Runs even when the argument is null or nothing was appended.
        notifyDataSetChanged();
    }

    /**
     * 对外点击事件的回调
     * 实现点击item的回调接口
     */
    public void setListener(MItemClickListener listener) {
        // Only the first listener is kept; later calls cannot replace or clear it.
        if (mItemClickListener == null) {
            mItemClickListener = listener;
        }
    }
}
