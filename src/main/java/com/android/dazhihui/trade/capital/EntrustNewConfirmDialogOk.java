/*
 * OK listener for EntrustNew's confirmation: it sets shanghaiQuoteUnit to "0" and
 * shenzhenQuoteUnit to "1" before calling submitRequest, so that submission uses these values
 * rather than earlier ones.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class EntrustNewConfirmDialogOk implements DialogInterface.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewConfirmDialogOk(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                this.owner.shanghaiQuoteUnit = "0";
                this.owner.shenzhenQuoteUnit = "1";
                // 提交委托
                this.owner.submitRequest();
        }
}
