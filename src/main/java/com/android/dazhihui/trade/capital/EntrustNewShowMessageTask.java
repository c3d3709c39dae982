/*
 * Runnable that holds one message for EntrustNew, fixed at construction; run passes it to
 * owner.showMessage, so the text is shown whenever the task is eventually run.
 */
package com.android.dazhihui.trade.capital;

/**
 * 显示信息用Task
 * 
 */
final class EntrustNewShowMessageTask implements Runnable 
{
        final EntrustNew owner;
        
        private final String message;
        
        EntrustNewShowMessageTask(EntrustNew owner, String message)
        {
                this.owner = owner;
                
                this.message = message;
        }

        @Override
        public final void run()
        {
                this.owner.showMessage(message);
        }
}
