/*
 * Supplies one certificate row per CerBean in the list given at construction. The list is kept by
 * reference, not copied, so each getCount and getView call sees its current contents. getView
 * reuses a recycled row's ViewHolder from its tag, or inflates item_honor_cer_layout and binds a
 * new holder through ButterKnife. It then fills the name, description, validity period, number and
 * issue-time texts from the bean at that position.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.CerBean;

import java.util.List;

public class Adapter_MyCer extends BaseAdapter {

    private Context mContext;
    private List<CerBean> beans;
    private LayoutInflater inflater;

    public Adapter_MyCer(Context mContext, List<CerBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // One row per certificate bean in the list.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CerBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored as the tag that later recycled calls read back.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_honor_cer_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        //获取数据
        CerBean cerBean = beans.get(position);

        StringBuffer sdName = new StringBuffer();
        // The user name is wrapped in u tags so Html.fromHtml underlines it. For example, a name
        // of Abc gives "<u>Abc</u>先生/女士", with only Abc underlined.
        sdName.append("<u>"+cerBean.getUserName()+"</u>").append("先生/女士");
        holder.tvCerName.setText(Html.fromHtml(sdName.toString()));

        StringBuffer sbDetail = new StringBuffer();
        sbDetail.append("您已通过了示例机构")
                .append("<u>"+cerBean.getCertificateName()+"</u>")
                .append("部分考核，考核合格，特颁发此证书。");
        // TextUtils.concat keeps the spans produced by Html.fromHtml while prefixing the spaces
        // that indent the description's first line.
        holder.tvCerDes.setText(TextUtils.concat("          ", Html.fromHtml(sbDetail.toString())));

        StringBuffer sbDateLine = new StringBuffer();
        // The period joins the acquired time and the overdue time exactly as the bean returns
        // them.
        sbDateLine.append("证书期限：")
                .append(cerBean.getAcquiredTime())
                .append("——")
                .append(cerBean.getOverdueTime());
        holder.tvCerDateline.setText(sbDateLine.toString());

        holder.tvCerNumber.setText("证书编号："+cerBean.getCertificateNum());
        holder.tvCerGetTime.setText("发证时间："+cerBean.getAcquiredTime());

        return convertView;
    }

    /**
     * Holds one row's seven views. ButterKnife.bind fills them through
     * Adapter_MyCer$ViewHolder_ViewBinding, which it locates by this class's name.
     */
    static class ViewHolder{
        @BindView(R.id.iv_cer_image_icon)
        ImageView ivCerImageIcon;
        @BindView(R.id.tv_cer_name)
        TextView tvCerName;
        @BindView(R.id.tv_cer_des)
        TextView tvCerDes;
        @BindView(R.id.tv_cer_dateline)
        TextView tvCerDateline;
        @BindView(R.id.tv_cer_number)
        TextView tvCerNumber;
        @BindView(R.id.tv_cer_company)
        TextView tvCerCompany;
        @BindView(R.id.tv_cer_get_time)
        TextView tvCerGetTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
