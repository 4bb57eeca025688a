/*
 * Copies the coupon row's ten views into an Adapter_MyCard.ViewHolder and clears them again. The
 * constructor finds each view by resource id and assigns it to the matching holder field. unbind
 * nulls the same fields and the holder reference, so the holder no longer reaches the row's views.
 * A repeated unbind throws.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_MyCard$ViewHolder_ViewBinding<T extends Adapter_MyCard.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_MyCard$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the call throw with
    // the quoted field name in the message.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_card_active_time, "field 'tvCardActiveTime'", TextView.class);
    target.tvCardSum2 = Utils.findRequiredViewAsType(source, R.id.tv_card_sum2, "field 'tvCardSum2'", TextView.class);
    target.rlCardNoUse = Utils.findRequiredViewAsType(source, R.id.rl_card_no_use, "field 'rlCardNoUse'", RelativeLayout.class);
    target.tvCardSum1 = Utils.findRequiredViewAsType(source, R.id.tv_card_sum1, "field 'tvCardSum1'", TextView.class);
    target.rlCardUsed = Utils.findRequiredViewAsType(source, R.id.rl_card_used, "field 'rlCardUsed'", RelativeLayout.class);
    // The field name ivCardContent and the id iv_card_bg differ, so renaming either side means
    // editing this line.
    target.ivCardContent = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardContent'", ImageView.class);
    target.ivCardPoke = Utils.findRequiredViewAsType(source, R.id.iv_card_poke, "field 'ivCardPoke'", ImageView.class);
    target.tvCardToUse = Utils.findRequiredViewAsType(source, R.id.tv_card_to_use, "field 'tvCardToUse'", TextView.class);
    target.tvGetCerTime = Utils.findRequiredViewAsType(source, R.id.tv_get_cer_time, "field 'tvGetCerTime'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes this guard reject a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCardName = null;
    target.tvCardActiveTime = null;
    target.tvCardSum2 = null;
    target.rlCardNoUse = null;
    target.tvCardSum1 = null;
    target.rlCardUsed = null;
    target.ivCardContent = null;
    target.ivCardPoke = null;
    target.tvCardToUse = null;
    target.tvGetCerTime = null;

    // Cleared last, so the guard above sees the cleared state on any later call.
    this.target = null;
  }
}
