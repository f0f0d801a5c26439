package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Module that edits two kinds of packets through event handlers. Outgoing handshake packets get
 * their first declared field set to a value picked in a two-button Swing window, which opens on
 * InitEvent. Status responses get their version entry replaced. The chosen value lives in a static
 * field shared by every instance. It starts at MAX_VALUE (4), and the first button sets it to 4
 * and the second to 5.
 */
public class ValueEditorModule extends ToggleModule implements ActionListener {
  private static final int MAX_VALUE = 4;
  private final static String key;
  private static final String[] strings;
  private final Field field = HandshakePacket.class.getDeclaredFields()[0];
  private static int pendingValue;
  private static JFrame frame;
  private static JButton buttonA;
  private static JButton buttonB;

  public ValueEditorModule() {
    super(strings[0], Category.OTHER);

    // Needed so the reflective setInt below can write the field even when it is not public.
    field.setAccessible(true);

    this.setVisible(false);
    this.setEnabledFlag(false);
    this.setEnabled(true);
    // Registers this instance for event delivery; it is enabled yet hidden, so the handlers run
    // without showing up.
    Client2.INSTANCE.world.register(this);

    buttonA.addActionListener(this);
    buttonB.addActionListener(this);
  }

  // Writes the chosen value into the first declared field of the outgoing packet
  @EventHandler
  public void onEntityValue(SendPacketEvent event) {
    if (event.packet instanceof HandshakePacket) {
      HandshakePacket target = (HandshakePacket) event.packet;
      try {
        field.setInt(target, pendingValue);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }

  @EventHandler
  public void onPacket(PacketWrapper event) {
    if (event.packet instanceof StatusResponsePacket) {
      final StatusResponsePacket packet = (StatusResponsePacket) event.packet;
      // Overwrites the version entry of every received status response with the key string and the
      // number 4.
      packet.getData().setVersion(new JsonData.JsonEntry(key, 4));

    }
  }

  @EventHandler
  public static void showWindow(InitEvent event) {
    frame.setSize(250, 110);
    frame.setLocationRelativeTo(null);
    frame.setTitle(strings[1]);

    JPanel panel = new JPanel();

    panel.add(buttonA);
    panel.add(buttonB);

    frame.add(panel);
    frame.setVisible(true);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      // Both buttons share this handler and are told apart by source; after either one, and after
      // any other source, the window is hidden.
      if (e.getSource().equals(buttonA)) {
        this.pendingValue = 4;
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }

    try {
      if (e.getSource().equals(buttonB)) {
        this.pendingValue = 5;
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }

    frame.setVisible(false);
  }

  public int getValue() { return this.pendingValue; }

  static {
    key = "".intern();
    strings = new String[4];

    // module name
    strings[0] = "".intern();

    // frame title
    strings[1] = "".intern();

    // label of the second button
    strings[2] = "".intern();

    // label of the first button
    strings[3] = "".intern();

    // Default used until a button is pressed, so handshakes carry 4 unless the second button is
    // chosen.
    pendingValue = MAX_VALUE;

    frame = new JFrame();
    buttonA = new JButton(strings[3]);
    buttonB = new JButton(strings[2]);
  }
}
