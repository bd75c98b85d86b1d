/*
 * Keeps rooms and listeners in memory and answers each request synchronously from inside send,
 * with no network or server rules.
 */
package sfs2x.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.requests.CreateRoomRequest;
import sfs2x.client.requests.IRequest;
import sfs2x.client.requests.JoinRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.PublicMessageRequest;

/**
 * Stand-in for the SmartFox client (the chat game server is not rebuilt): it connects to no server;
 * the connection succeeds at once and the app's own login, room and public-message requests come
 * back to the listeners as their events, with this client as the room's only user.
 */
public class SmartFox {
    private final Map<String, List<IEventListener>> listeners = new HashMap<String, List<IEventListener>>();
    private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    private boolean connected;
    private User mySelf;
    private Room lastJoinedRoom;

    public SmartFox(boolean debug) {
    }

    public void addEventListener(String type, IEventListener listener) {
        List<IEventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<IEventListener>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public void removeAllEventListeners() {
        listeners.clear();
    }

    /**
     * Host and port are ignored and CONNECTION with success true fires inside this call, whereas
     * the real client connects over the network and reports later.
     */
    public void connect(String host, int port) {
        connect(host);
    }

    public void connect(String host) {
        connected = true;
        dispatch(SFSEvent.CONNECTION, "success", true);
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        mySelf = null;
        lastJoinedRoom = null;
        dispatch(SFSEvent.CONNECTION_LOST, "reason", "manual");
    }

    public Room getRoomByName(String name) {
        return rooms.get(name);
    }

    public void send(IRequest request) {
        if (!connected) {
            return;
        }
        if (request instanceof LoginRequest) {
            mySelf = new User(((LoginRequest) request).userName);
            dispatch(SFSEvent.LOGIN, "user", mySelf);
        } else if (mySelf == null) {
            return;
        } else if (request instanceof CreateRoomRequest) {
            CreateRoomRequest create = (CreateRoomRequest) request;
            if (rooms.containsKey(create.settings.name)) {
                dispatch(SFSEvent.ROOM_CREATION_ERROR, "errorMessage", "Room name already taken: " + create.settings.name);
                return;
            }
            Room room = new Room(create.settings.name);
            rooms.put(room.getName(), room);
            dispatch(SFSEvent.ROOM_ADD, "room", room);
            if (create.autoJoin) {
                join(room);
            }
        } else if (request instanceof JoinRoomRequest) {
            Object id = ((JoinRoomRequest) request).id;
            // Rooms are found by name through String.valueOf, so a numeric room id finds nothing
            // here, while the real JoinRoomRequest accepts an id or a name.
            Room room = rooms.get(String.valueOf(id));
            if (room == null) {
                dispatch(SFSEvent.ROOM_JOIN_ERROR, "errorMessage", "No such room: " + id);
            } else {
                join(room);
            }
        } else if (request instanceof PublicMessageRequest && lastJoinedRoom != null) {
            Map<String, Object> args = new HashMap<String, Object>();
            args.put("message", ((PublicMessageRequest) request).message);
            args.put("sender", mySelf);
            args.put("room", lastJoinedRoom);
            dispatch(new SFSEvent(SFSEvent.PUBLIC_MESSAGE, args));
        }
    }

    private void join(Room room) {
        if (!room.users.contains(mySelf)) {
            room.users.add(mySelf);
        }
        lastJoinedRoom = room;
        dispatch(SFSEvent.ROOM_JOIN, "room", room);
    }

    private void dispatch(String type, String key, Object value) {
        Map<String, Object> args = new HashMap<String, Object>();
        args.put(key, value);
        dispatch(new SFSEvent(type, args));
    }

    private void dispatch(SFSEvent event) {
        List<IEventListener> list = listeners.get(event.getType());
        if (list == null) {
            return;
        }
        for (IEventListener listener : new ArrayList<IEventListener>(list)) {
            try {
                listener.dispatch(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
