/*
 * Runs a chat screen over a SmartFoxServer client. onCreateView binds the list, input box, send
 * button and user count, then initViews builds a fresh client, attaches the message adapter, wires
 * the send button and posts a delayed scroll task. initSmartFox drops any earlier client,
 * registers this fragment for twelve event types and connects. Every event reaches dispatch, which
 * forwards it as a Message to eventHandler instead of handling it in place; onDestroy disconnects
 * the client.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.ImMessageAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.smartfoxserver.v2.exceptions.SFSException;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;

public class ImFragment extends BaseFragment implements IEventListener{
    private View rootView;
    ListView listView;
    EditText inputEdit;
    private Button sendButton;
    TextView userCountText;
    SmartFox smartFox;
    String serverHost = "203.0.113.10";
    /**
     * Kept as a string; connect parses it, and an empty string selects the host-only connect call.
     */
    String serverPort = "9933";
    String zoneName = "IMPlatform";
    String userName;

    ImMessageAdapter messageAdapter;

    /**
     * eventHandler receives every SmartFox event forwarded by dispatch; uiHandler is a separate
     * handler for public messages.
     */
    Handler eventHandler = new SfsEventHandler(this);
    Handler uiHandler = new PublicMessageHandler(this);

    private void initViews(){
        // The client is created before the adapter and listeners, so events may start arriving as
        // soon as the connection opens.
        initSmartFox();
        messageAdapter = new ImMessageAdapter(getActivity());
        listView.setAdapter(messageAdapter);
        sendButton.setOnClickListener(new ImSendClickListener(this));
        // The scroll task runs 100 ms after setup, posted through the input box.
        inputEdit.postDelayed(new ImScrollRunnable(this), 100);
    }

    /**
     * With port "9933" the string is parsed to 9933 and passed to the two-argument connect; a
     * non-empty port that is not a number throws NumberFormatException.
     */
    final void connect(String host, String port) {
        if (port.length() > 0) {
            int portNumber = Integer.parseInt(port);
            smartFox.connect(host, portNumber);
        } else {
            smartFox.connect(host);
        }
    }

    final void initSmartFox(){
        // An earlier client has its listeners removed before it is disconnected, so nothing it
        // fires afterwards reaches this fragment.
        if(smartFox != null){
            smartFox.removeAllEventListeners();
            smartFox.disconnect();
        }
        smartFox = new SmartFox(true);
        // All twelve registrations point at this same listener, so dispatch sees every event type.
        smartFox.addEventListener(SFSEvent.CONNECTION, this);
        smartFox.addEventListener(SFSEvent.CONNECTION_LOST, this);
        smartFox.addEventListener(SFSEvent.CONNECTION_RETRY, this);
        smartFox.addEventListener(SFSEvent.LOGIN, this);
        smartFox.addEventListener(SFSEvent.LOGIN_ERROR, this);
        smartFox.addEventListener(SFSEvent.ROOM_JOIN, this);
        smartFox.addEventListener(SFSEvent.USER_ENTER_ROOM, this);
        smartFox.addEventListener(SFSEvent.USER_EXIT_ROOM, this);
        smartFox.addEventListener(SFSEvent.PUBLIC_MESSAGE, this);
        smartFox.addEventListener(SFSEvent.EXTENSION_RESPONSE, this);
        smartFox.addEventListener(SFSEvent.ROOM_ADD, this);
        smartFox.addEventListener(SFSEvent.ROOM_CREATION_ERROR, this);

        // Connecting comes last, after every listener is in place, so the CONNECTION event cannot
        // be missed.
        connect(serverHost, serverPort);
    }

    @Override
    public void dispatch(BaseEvent event) throws SFSException {
        // A new Message per event; only obj is filled, so the handler must tell events apart by
        // the event object itself.
        Message msg = new Message();
        msg.obj = event;
        eventHandler.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.im_layout, container, false);
        listView = (ListView)rootView.findViewById(R.id.list_im);
        inputEdit = (EditText)rootView.findViewById(R.id.im_txt);
        userCountText = (TextView)rootView.findViewById(R.id.txt_user_num);
        sendButton = (Button)rootView.findViewById(R.id.im_btn);

        // Runs after every findViewById, because initViews uses the list, input box and send
        // button.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view, and so its client, was ever
        // created.
        if(smartFox != null){
            smartFox.disconnect();
        }
    }
}
