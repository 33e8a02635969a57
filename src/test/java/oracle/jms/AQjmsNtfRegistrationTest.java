package oracle.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageNotWriteableException;
import javax.jms.TextMessage;

import org.junit.Before;
import org.junit.Test;

import oracle.jdbc.aq.AQAgent;
import oracle.jdbc.aq.AQMessageProperties;
import oracle.jdbc.internal.JMSMessageProperties;
import oracle.jdbc.internal.JMSMessageProperties.JMSMessageType;
import oracle.jdbc.internal.OracleConnection;
import oracle.jdbc.util.RepConversion;

public class AQjmsNtfRegistrationTest {
  private static final String QUEUE = "SCOTT.ORDERS";
  /**
   * The queue destination behind QUEUE; received messages must carry this very instance as their
   * destination.
   */
  private static final AQjmsDestination ORDERS = new AQjmsDestination("SCOTT", "ORDERS", false);

  private OracleConnection db;
  private AQjmsConnection connection;
  /**
   * Collects notified messages in delivery order, shared by the listener collect and the
   * assertions.
   */
  private List<Message> received = new ArrayList<Message>();
  private MessageListener collect = new MessageListener() {
    public void onMessage(Message message) { received.add(message); }
  };

  @Before
  public void setUp() throws Exception {
    db = new OracleConnection();
    connection = new AQjmsConnection(db);
  }

  /**
   * Each call makes a new session and a consumer with no selector, so each listener has its own
   * registration.
   */
  private AQjmsConsumer listening(int acknowledgeMode) throws Exception {
    AQjmsConsumer consumer = connection.createSession(acknowledgeMode).createConsumer(ORDERS, null);
    consumer.setMessageListener(collect);
    return consumer;
  }

  /**
   * A null text gives a plain MESSAGE with no payload; the header and user properties are lines in
   * java.util.Properties form. Returns the message id that the database assigned.
   */
  private byte[] enqueue(String queue, String text, AQMessageProperties properties) throws SQLException {
    JMSMessageProperties jms = new JMSMessageProperties(
        text == null ? JMSMessageType.MESSAGE : JMSMessageType.TEXT_MESSAGE,
        "JMSType=order\nJMSDeliveryMode=1\nJMSTimestamp=1000", "customer=Smith\nboxes=2");
    return db.enqueue(queue, jms, properties, text == null ? null : text.getBytes(StandardCharsets.UTF_8));
  }

  private byte[] enqueue(String text) throws SQLException {
    return enqueue(QUEUE, text, new AQMessageProperties());
  }

  @Test
  public void queueListenerGetsEachMessageConvertedAndNothingWaitsAfterAutoAcknowledge() throws Exception {
    listening(AQjmsSession.AUTO_ACKNOWLEDGE);
    connection.start();
    AQMessageProperties properties = new AQMessageProperties();
    properties.setPriority(7);
    properties.setCorrelation("order-1");
    // With JMSTimestamp 1000 in the header, 60 seconds of expiration give the expected
    // JMSExpiration 1000 + 60 * 1000 = 61000.
    properties.setExpiration(60);
    properties.setSender(new AQAgent("SHOP", "SCOTT.REPLIES", 0));
    byte[] id = enqueue(QUEUE, "two boxes of tea", properties);
    // No text, so this one must arrive as a message that is not a TextMessage.
    enqueue(null);

    assertEquals(2, received.size());
    AQjmsMessage text = (AQjmsMessage)received.get(0);
    assertEquals("two boxes of tea", ((TextMessage)text).getText());
    // The JMS message id is "ID:" followed by the hexadecimal of the id bytes that enqueue
    // returned.
    assertEquals("ID:" + RepConversion.bArray2String(id), text.getJMSMessageID());
    assertEquals(7, text.getJMSPriority());
    assertEquals("order-1", text.getJMSCorrelationID());
    assertEquals("order", text.getJMSType());
    assertEquals(1, text.getJMSDeliveryMode());
    assertEquals(1000, text.getJMSTimestamp());
    assertEquals(61000, text.getJMSExpiration());
    assertEquals("Smith", text.getStringProperty("customer"));
    assertEquals(2, text.getIntProperty("boxes"));
    assertEquals("SHOP", text.getSenderID().getName());
    assertFalse(text.getJMSRedelivered());
    assertTrue(text.getEnqueueTime() > 0);
    assertSame(ORDERS, text.getJMSDestination());
    try {
      text.setStringProperty("customer", "Jones");
      fail("properties of a received message are read-only");
    }
    catch (MessageNotWriteableException expected) {}

    Message plain = received.get(1);
    assertFalse(plain instanceof TextMessage);
    // Sent with default properties, this message is expected to report expiration 0.
    assertEquals(0, plain.getJMSExpiration());
    assertEquals("Smith", plain.getStringProperty("customer"));
    // Auto-acknowledge commits both messages, so none is left on the queue.
    assertEquals(0, db.getMessageCount(QUEUE));
  }

  @Test
  public void listenerGetsNothingBeforeStartNorAfterStopUntilTheNextStart() throws Exception {
    listening(AQjmsSession.AUTO_ACKNOWLEDGE);
    // Before start the registration is disabled, so the message waits; start delivers it.
    enqueue("first");
    assertEquals(0, received.size());
    connection.start();
    assertEquals(1, received.size());

    // After stop the next message waits too, and the following start delivers only that one.
    connection.stop();
    enqueue("second");
    assertEquals(1, received.size());
    connection.start();
    assertEquals(2, received.size());
    assertEquals("second", ((TextMessage)received.get(1)).getText());
  }

  @Test
  public void nothingIsNotifiedAfterTheListenerIsRemovedOrTheConsumerClosed() throws Exception {
    AQjmsConsumer consumer = listening(AQjmsSession.AUTO_ACKNOWLEDGE);
    connection.start();
    // With no listener nothing is notified, and the message stays on the queue.
    consumer.setMessageListener(null);
    assertNull(consumer.getMessageListener());
    enqueue("first");
    assertEquals(0, received.size());
    assertEquals(1, db.getMessageCount(QUEUE));

    // Setting a listener again delivers the waiting message at once.
    consumer.setMessageListener(collect);
    assertEquals(1, received.size());
    // After close the second message is neither delivered nor removed, so the count stays at 1:
    // the first was acknowledged, the second waits.
    consumer.close();
    enqueue("second");
    assertEquals(1, received.size());
    assertEquals(1, db.getMessageCount(QUEUE));
  }

  @Test
  public void eachDurableSubscriberOfATopicGetsAndAcknowledgesItsOwnCopy() throws Exception {
    AQjmsDestination news = new AQjmsDestination("SCOTT", "NEWS", true);
    AQjmsSession session = connection.createSession(AQjmsSession.AUTO_ACKNOWLEDGE);
    session.createDurableSubscriber(news, "ANN", null).setMessageListener(collect);
    AQjmsConsumer bob = session.createDurableSubscriber(news, "BOB", null);
    bob.setMessageListener(collect);
    // Bob's listener is gone before start, so his copy waits while Ann's is delivered and removed.
    bob.setMessageListener(null);
    connection.start();
    enqueue("SCOTT.NEWS", "tea is cheaper", new AQMessageProperties());

    assertEquals(1, received.size());
    assertEquals(0, db.getMessageCount("SCOTT.NEWS:ANN"));
    assertEquals(1, db.getMessageCount("SCOTT.NEWS:BOB"));
    // Giving Bob a listener delivers his copy, which carries the same id as Ann's because the
    // copies share one enqueue.
    bob.setMessageListener(collect);
    assertEquals(2, received.size());
    assertEquals(received.get(0).getJMSMessageID(), received.get(1).getJMSMessageID());
    assertEquals(0, db.getMessageCount("SCOTT.NEWS:BOB"));
  }

  @Test
  public void aSelectorOnPriorityAndCorrelationLetsOnlyMatchingMessagesThrough() throws Exception {
    // The selector is rewritten to the database's columns priority and corrid before the database
    // evaluates it.
    connection.createSession(AQjmsSession.AUTO_ACKNOWLEDGE)
      .createConsumer(ORDERS, "JMSPriority > 5 AND JMSCorrelationID = 'x'").setMessageListener(collect);
    connection.start();
    // Enqueues 7x, 7y, 3x and 3y; only 7x has priority above 5 and correlation x, and the three
    // others stay waiting.
    for (int priority : new int[] { 7, 3 })
      for (String correlation : new String[] { "x", "y" }) {
        AQMessageProperties properties = new AQMessageProperties();
        properties.setPriority(priority);
        properties.setCorrelation(correlation);
        enqueue(QUEUE, priority + correlation, properties);
      }

    assertEquals(1, received.size());
    assertEquals("7x", ((TextMessage)received.get(0)).getText());
    assertEquals(3, db.getMessageCount(QUEUE));
  }

  @Test
  public void aSelectorThatDoesNotEvaluateLeavesTheConsumerWithoutListener() throws Exception {
    // The selector is incomplete, so its rule cannot be prepared.
    AQjmsConsumer consumer = connection.createSession(AQjmsSession.AUTO_ACKNOWLEDGE)
      .createConsumer(ORDERS, "JMSPriority >");
    try {
      consumer.setMessageListener(collect);
      fail("the rule does not evaluate");
    }
    catch (JMSException expected) {
      // The JMSException carries the database's SQLException as its linked exception.
      assertTrue(expected.getLinkedException() instanceof SQLException);
    }
    assertNull(consumer.getMessageListener());
  }

  @Test
  public void aMessageTheListenerThrowsOnIsRolledBackAndRedeliveredNextRound() throws Exception {
    connection.createSession(AQjmsSession.AUTO_ACKNOWLEDGE).createConsumer(ORDERS, null)
      .setMessageListener(new MessageListener() {
        public void onMessage(Message message) {
          received.add(message);
          if (received.size() == 1) throw new RuntimeException("listener failed");
        }
      });
    connection.start();
    enqueue("first");
    assertEquals(1, received.size());
    assertEquals(1, db.getMessageCount(QUEUE));

    // This enqueue starts a delivery round that takes the oldest waiting message first: the
    // rolled-back one comes back as the second call, then the new one as the third.
    enqueue("second");
    assertEquals(3, received.size());
    AQjmsMessage again = (AQjmsMessage)received.get(1);
    assertEquals(received.get(0).getJMSMessageID(), again.getJMSMessageID());
    assertTrue(again.getJMSRedelivered());
    // One dequeue attempt was counted at the rollback.
    assertEquals(1, again.getAttempts());
    assertEquals(0, db.getMessageCount(QUEUE));
  }

  @Test
  public void aClientAcknowledgedMessageStaysPendingUntilAcknowledged() throws Exception {
    AQjmsSession session = connection.createSession(AQjmsSession.CLIENT_ACKNOWLEDGE);
    AQjmsConsumer consumer = session.createConsumer(ORDERS, null);
    consumer.setMessageListener(collect);
    connection.start();
    enqueue("first");
    // Stop and start do not notify the message again while it waits for the client's
    // acknowledgement.
    connection.stop();
    connection.start();
    assertEquals(1, received.size());
    assertEquals(1, db.getMessageCount(QUEUE));

    // The client's acknowledgement commits it, removing it from the queue.
    received.get(0).acknowledge();
    assertEquals(0, db.getMessageCount(QUEUE));
    consumer.close();
    // A closed consumer leaves its session's children.
    assertTrue(session.children.isEmpty());
  }

  @Test
  public void aDroppedQueueOrRemovedSubscriberIsReportedToTheExceptionListener() throws Exception {
    final List<JMSException> errors = new ArrayList<JMSException>();
    connection.setExceptionListener(new ExceptionListener() {
      public void onException(JMSException e) { errors.add(e); }
    });
    AQjmsSession session = connection.createSession(AQjmsSession.AUTO_ACKNOWLEDGE);
    session.createConsumer(ORDERS, null).setMessageListener(new MessageListener() {
      // Dropping the queue during delivery makes the acknowledgement fail with ORA-24010, which
      // reaches the exception listener instead of the caller of enqueue.
      public void onMessage(Message message) { db.dropQueue(QUEUE); }
    });
    session.createDurableSubscriber(new AQjmsDestination("SCOTT", "NEWS", true), "ANN", null)
      .setMessageListener(new MessageListener() {
        // Removing the subscriber during delivery makes its acknowledgement fail with ORA-24035.
        public void onMessage(Message message) { db.removeSubscriber("SCOTT.NEWS:ANN"); }
      });
    connection.start();
    enqueue("first");
    enqueue("SCOTT.NEWS", "news", new AQMessageProperties());

    // The errors come in the order of the two enqueues: first the dropped queue, then the removed
    // subscriber.
    assertEquals(2, errors.size());
    assertTrue(errors.get(0) instanceof AQjmsException);
    assertTrue(errors.get(0).getMessage().startsWith("ORA-24010"));
    assertTrue(errors.get(1).getMessage().startsWith("ORA-24035"));
  }

  @Test
  public void aListenerMayNotCloseItsOwnSession() throws Exception {
    final AQjmsSession session = connection.createSession(AQjmsSession.AUTO_ACKNOWLEDGE);
    final List<JMSException> errors = new ArrayList<JMSException>();
    // The listener tries to close the session that is delivering to it; the attempt must fail with
    // an IllegalStateException and leave the session open.
    session.createConsumer(ORDERS, null).setMessageListener(new MessageListener() {
      public void onMessage(Message message) {
        try {
          session.close();
        }
        catch (JMSException e) {
          errors.add(e);
        }
      }
    });
    connection.start();
    enqueue("first");
    assertTrue(errors.get(0) instanceof javax.jms.IllegalStateException);
    assertFalse(session.isClosed());
  }
}
