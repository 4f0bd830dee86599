/*
 * Shows one numbered entry of a list of strings.
 */
package com.pellefen.red.module.mine.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.base.parent.BaseViewHolder;

public class VipZxHolder extends BaseViewHolder<String> {
    @BindView(R.id.v_vipzx_name)
    TextView vVipzxName;

    public VipZxHolder(@NonNull View itemView) {
        super(itemView, R.layout.mine_item_vipzx);
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bindData(String data) {
        // Numbering starts at 1 and follows the adapter position. For example, the item at
        // position 2 with data "abc" reads "3.abc".
        int index = getAdapterPosition() + 1;
        vVipzxName.setText(index + "." + data);
    }
}
