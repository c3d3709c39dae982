/*
 * Submit button for EntrustNew: an empty code, price or amount gives alert 0, a code not exactly
 * six characters long gives alert 1, and otherwise EntrustNew.confirmEntrust runs.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewSubmitClick implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewSubmitClick(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                if (this.owner.codeEdit.getText().length() != 0 && this.owner.priceEdit.getText().length() != 0
                                && this.owner.amountEdit.getText().length() != 0)
                {
                        // Length is the only code check here, e.g. "12345" (five characters) gets
                        // alert 1, while any six characters, digits or not, proceed to
                        // confirmEntrust.
                        if (this.owner.codeEdit.getText().length() != 6)
                        {
                                this.owner.showAlert(1);
                        }
                        else
                        {
                                EntrustNew.confirmEntrust(this.owner);
                        }
                }
                else
                {
                        this.owner.showAlert(0);
                }
        }
}
