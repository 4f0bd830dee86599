/*
 * Binds a ChatActivity's message list, input box and send button from a view tree, and sends
 * send-button clicks to the activity's onViewClicked. unbind clears the same references again. The
 * one-argument constructor searches from the window's decor view, so it only works after the
 * activity's content view is set.
 */
package com.pellefen.red.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept only so unbind can detach the click listener from the send button.
   */
  private View viewChatSend;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.vChatRv = Utils.findRequiredViewAsType(source, R.id.v_chat_rv, "field 'vChatRv'", RecyclerView.class);
    target.vChatContent = Utils.findRequiredViewAsType(source, R.id.v_chat_content, "field 'vChatContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_chat_send, "method 'onViewClicked'");
    viewChatSend = view;
    // The debouncing wrapper passes each accepted click, with the clicked view, to the activity's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vChatRv = null;
    target.vChatContent = null;

    viewChatSend.setOnClickListener(null);
    viewChatSend = null;
  }
}
