/*
 * Bridges a JMS MessageListener to the JDBC layer's JMS notification mechanism for one consumer.
 * registerJdbcNotification registers the consumer's queue, or queue plus subscriber name for
 * topics, with payload-bearing notifications and an optional selector rule. It then attaches an
 * inner listener and a consumer exception listener, and starts delivery immediately only if the
 * connection is already started. Each notification is rebuilt into an AQjmsMessage and passed to
 * the user listener while the session is locked. In AUTO or DUPS_OK mode it is then committed or
 * rolled back through ackLastJMSNotification. All of this runs under this object's monitor, which
 * it shares with the synchronized methods that change the listener or close the registration.
 */
package oracle.jms;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.MessageListener;

import oracle.jdbc.aq.AQAgent;
import oracle.jdbc.aq.AQMessageProperties;
import oracle.jdbc.internal.JMSMessageProperties;
import oracle.jdbc.internal.JMSNotificationEvent;
import oracle.jdbc.internal.JMSNotificationListener;
import oracle.jdbc.internal.JMSNotificationRegistration;
import oracle.jdbc.internal.OracleConnection;
import oracle.jdbc.util.RepConversion;

/**
 * @see oracle.jdbc.internal.JMSNotificationListener
 * @see oracle.jdbc.internal.JMSNotificationRegistration
 */
class AQjmsNtfRegistration extends AQjmsObject { 
  private AQjmsSession           session;
  private AQjmsConsumer          consumer; 
  private MessageListener        msgListener;

  /**
   * Set by registerJdbcNotification and reset to null only by a successful unregister;
   * ackLastJMSNotification does nothing while it is null.
   */
  private JMSNotificationRegistration registration;
  private AQjmsNotificationListener   aqjmsListener; 
  private AQjmsConsumerExceptionListener consumerExcpListener;
  /**
   * Id of the message most recently handed to the listener; it is cleared once it has been
   * acknowledged, so the same message is not acked twice.
   */
  private byte[]                lastMessageID;
   
  /**
   * Receives notifications from the JDBC layer on its own thread; every notification is handled
   * under the enclosing object's monitor, so it cannot overlap setMessageListener, localClose or
   * registration.
   */
  private class AQjmsNotificationListener implements JMSNotificationListener {
    public void onJMSNotification(JMSNotificationEvent e) {
      AQjmsMessage    message   = null;
      AQjmsException  saveEx    = null;
      AQjmsConsumerExceptionListener aqjmsExceptionListener = null;
      byte[] msg_id = null;

      AQjmsOracleDebug.trace(4, "AQjmsNotificationListener.onJMSNotification", "entry registration"+registration);

      synchronized (AQjmsNtfRegistration.this) {
        // fetch the message out of the NotificationEvent object.
        try
        {
          aqjmsExceptionListener = 
                (AQjmsConsumerExceptionListener)registration.getConsumerExceptionListener();
          // A consumer exception listener that is no longer active causes the notification to be
          // dropped silently, before the payload is read or any acknowledgement is made.
          if (aqjmsExceptionListener != null && !aqjmsExceptionListener.isActive())
            return;
  
          msg_id = e.getMessageId();
          byte[] payload = e.getPayload(); 
          JMSMessageProperties jmsProp = e.getJMSMessageProperties();
          AQMessageProperties prop = e.getMessageProperties();
          String headers = jmsProp.getHeaderProperties();
          String properties = jmsProp.getUserProperties();
          int type = jmsProp.getJMSMessageType().getCode();
          int priority = prop.getPriority();
          // AQ reports the expiration in seconds; it is passed here as the delay and also stored
          // below as the JMS expiration before that is converted to an absolute time.
          int delay = prop.getExpiration();      // in seconds
          String correlation = prop.getCorrelation();

          AQjmsOracleDebug.trace(5, "AQjmsNotificationListener.onJMSNotification", "msg_id: " +
                                 RepConversion.bArray2String(msg_id) + " type: " + type + " corrid: " + correlation +
                                 " priority: " + priority + " headerProperties: " + headers + 
                                 " userProperties: " + properties);

          // Builds the message subtype from the JMS type code, the raw payload and the header and
          // user property strings carried by the notification.
          message = AQjmsConsumer.convertToAQjmsMessages( session, type, 
                             payload, headers, properties,
                             msg_id, priority, correlation, delay);

          //for explicit properties
          message.setEnqueueTime( prop.getEnqueueTime().getTime() );
          message.setMessageState( prop.getState().getCode() );
          message.setDelay( prop.getDelay() ); 
          // Still a value in seconds at this point; the block below turns it into milliseconds
          // since the epoch, e.g. 30 with a JMSTimestamp of 1,000,000 becomes 30*1000+1,000,000 =
          // 1,030,000, while 0 or a negative value becomes 0.
          message.setJMSExpiration( prop.getExpiration() ); // in seconds
          int attempts = prop.getDequeueAttemptsCount();
          message.setAttempts(attempts);
          // Any earlier dequeue attempt marks the message as redelivered, e.g. an attempt count of
          // 1 gives true and 0 gives false.
          if (attempts > 0)
              message.setJMSRedelivered( true );
          else
              message.setJMSRedelivered( false );
          message.setExceptionQueue( prop.getExceptionQueue() );
          AQAgent sender = prop.getSender();
          // A sender id is set only when the sender has a non-empty name, so an anonymous sender
          // leaves the message without one.
          if ((sender != null) && (sender.getName() != null) && 
              (!sender.getName().equals("")))
          {
            AQjmsAgent jmsAgent = new AQjmsAgent(sender.getName(), 
                                                 sender.getAddress(),
                                                 sender.getProtocol());
            message.setSenderID(jmsAgent);
          }
          message.setOriginalMessageId( prop.getPreviousQueueMessageId() );
          // The JMSExpiration time is always 0 or a non-negative value.
          // Since AQ only returns the remaining expiration time(delay),
          // reestablish the absolute JMSExpiration time
          if (message.getJMSExpiration() <= 0)
              message.setJMSExpiration(0);
          else
              message.setJMSExpiration( message.getJMSExpiration()*1000 +
                                        message.getJMSTimestamp());

          message.setReceiveTime(System.currentTimeMillis());

          // Properties become read-only, matching what a JMS receiver is given.
          message.setPropReadOnly(true);

          message.setJMSDestination(consumer.cons_dest);
        }
        catch(Exception eee)
        {
         // an exception when retrieving message from payload, we need
         // to let ojms level handle it.
         AQjmsOracleDebug.traceEx(3, "AQjmsNotificationListener.onJMSNotification: "+
                                  "Got Exception when fetching message from JMSNotificationEvent "+e,eee);
         // A failure while rebuilding the message never reaches the user listener and performs no
         // acknowledgement; it goes back to the notification thread as an unchecked exception.
         throw new RuntimeException(eee); 
        }

        // If the consumer is closed or the listener has been set to null, the message is dropped
        // here and no acknowledgement is made.
        try {
          // check if the consumer is still being open and the msglistener
          // is still set before we proceed to execute the listener code
          if (isClosed() || msgListener == null) 
          {
            AQjmsOracleDebug.trace(3,
              "AQjmsNotificationListener.onJMSNotification", "consumer is closed or listener is set to null");
            return;
          }
          // call message listener
          // get the last message id
          lastMessageID = msg_id;
          try {
            // The session has to be locked before the listener
            // gets called, so that it is not used concurrently
            // by the listener and by another thread.
            session.lock("AQjmsNotificationListener.onJMSNotification", -1);
            AQjmsOracleDebug.trace(3, "AQjmsNotificationListener.onJMSNotification", "locked the session");
          } catch (javax.jms.IllegalStateException ss)
          {
            AQjmsOracleDebug.traceEx(3, "AQjmsNotificationListener.onJMSNotification: "+
               "Got IllegalStateException when try to lock session",ss);
            // When the session cannot be locked, the notification is abandoned before the
            // acknowledgement step, so the session is not unlocked either.
            return;
          }

          // startListener and stopListener bracket the user callback; stopListener sits in the
          // finally so it runs even when onMessage throws.
          session.startListener();
          AQjmsOracleDebug.trace(3, "AQjmsNotificationListener.onJMSNotification", "before calling onMessage method");
          msgListener.onMessage(message);
          AQjmsOracleDebug.trace(3, "AQjmsNotificationListener.onJMSNotification", "after calling onMessage method");
        } catch (Throwable i) {
            // Any Throwable from the listener, including Errors, is captured rather than
            // propagated; its presence decides between commit and rollback below.
            saveEx = new AQjmsException("Error in onMessage Method",i);
            AQjmsOracleDebug.traceEx(3, "AQjmsNotificationListener.onJMSNotification: "+
                      "error in onMessage of MessageListener class",saveEx);
        } finally {
          session.stopListener();
        }

        try {
          // Only AUTO_ACKNOWLEDGE and DUPS_OK_ACKNOWLEDGE are acknowledged here; in other modes
          // lastMessageID stays set, so a later ackLastJMSNotification call can still use it.
          int ack = session.getAcknowledgeMode();
          AQjmsOracleDebug.trace(3, "AQjmsNotificationListener.onJMSNotification", "session.getAcknowledgeMode: " + ack);
          if (ack == session.AUTO_ACKNOWLEDGE || ack == session.DUPS_OK_ACKNOWLEDGE)
          {
             if (saveEx == null)
             {
               // On success the notified message is acknowledged with COMMIT through the
               // registration, and the session work is then committed.
               ackLastJMSNotification(JMSNotificationRegistration.Directive.COMMIT);
               session.commitNoCheck();
               AQjmsOracleDebug.trace(3, "AQjmsNotificationListener.onJMSNotification", "acknowledged the message just received");
             }
             else
             {
               // When the listener failed, the message is acknowledged with ROLLBACK and the
               // session is rolled back, so the message can be delivered again.
               ackLastJMSNotification(JMSNotificationRegistration.Directive.ROLLBACK);
               session.forceRollback();
               AQjmsOracleDebug.trace(3, "AQjmsNotificationListener.onJMSNotification", "recovered the message just received");
             }
          }
        } 
        catch (JMSException je) 
        {
          boolean doAlert = false;
          try
          {
             AQjmsOracleDebug.traceEx(3, "AQjmsNotificationListener.onJMSNotification: "+
                      "error in acknowledgement or recovery after onMessage", je);
             int errorCode = 0;
             Exception linked = je.getLinkedException();
             // The error code is read only from a linked SQLException; any other linked exception
             // leaves it at 0, which falls through to the rethrow below.
             if (linked instanceof SQLException) {
               errorCode = ((SQLException)linked).getErrorCode();
             }

            // Code 24035 is reported through raiseConsumerClosedException and 24010 through
            // raiseDestinationClosedException, and both need an exception listener; any other
            // code, or no listener, is rethrown.
            if (aqjmsExceptionListener != null && errorCode == 24035) 
            {
                aqjmsExceptionListener.raiseConsumerClosedException(session, linked.getMessage());
            }
            else if (aqjmsExceptionListener != null && errorCode == 24010) 
            { 
                aqjmsExceptionListener.raiseDestinationClosedException(session, linked.getMessage());
            }
            else
                doAlert = true;
          } catch (Exception ee) 
          {
             // If reporting to the exception listener itself fails, the original JMSException is
             // rethrown instead.
             doAlert = true;
          }

          if (doAlert) throw new RuntimeException(je);
        }
        catch (Exception e2) 
        {
          AQjmsOracleDebug.traceEx(3, "AQjmsNotificationListener.onJMSNotification: "+
                      "error in acknowledgement or recovery after onMessage", e2);
          throw new RuntimeException(e2);
        } finally {
          // Runs after the acknowledgement step whether it succeeded or threw, releasing the
          // session lock taken before onMessage.
          session.unlock("AQjmsNotificationListener.onJMSNotification");
          AQjmsOracleDebug.trace(3, "AQjmsNotificationListener.onJMSNotification", "unlocked the session");
        }  
      } // synchronized
    } // onJMSNotification
  } // class AQjmsNotificationListener

  /**
   * Only prepares the inner listener; nothing is registered with the database until
   * registerJdbcNotification is called.
   */
  AQjmsNtfRegistration(AQjmsConsumer consumer, 
                       AQjmsSession session, 
                       MessageListener listener)
                       throws JMSException {
    super("AQjmsNtfRegistration", consumer);
    this.consumer = consumer;
    this.session = session;
    this.msgListener = listener;
    
    aqjmsListener = new AQjmsNotificationListener();
  }

  synchronized void registerJdbcNotification() throws JMSException {
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.registerJdbcNotification", "entry");

    AQjmsDestination dest = consumer.cons_dest;
    String queueName = dest.getCompleteName();
    String name = null;

    // Topic registrations are keyed per subscriber, e.g. queue "Q.T1" with consumer "sub1" gives
    // "Q.T1:sub1", while a queue uses its complete name alone.
    if (dest.isTopic()) name = queueName + ":" + consumer.cons_name;
    else name = queueName;

    String[] names = { name };

    Map<String, Properties> info =
      new HashMap<String, Properties>();

    Properties prop = new Properties();

    // Requests notifications that carry the payload, with secure QoS, asynchronous dequeue and
    // transactional acknowledgement, the last of which ackJMSNotification depends on.
    prop.setProperty("NTF_AQ_PAYLOAD",    "true");
    prop.setProperty("NTF_QOS_SECURE",    "true");
    prop.setProperty("NTF_ASYNC_DEQ",     "true");
    prop.setProperty("NTF_QOS_TX_ACK",    "true"); 

    // max connection can also be set as a system property
    try {
      // When the system property is set, the connection limit goes under the separate
      // "NOTIFICATION" key; any failure while reading it leaves the limit unset and registration
      // continues.
      String maxNtfConnStr = 
        AQjmsUtil.getSystemProperty("oracle.jms.max_ntf_connections");

      if (maxNtfConnStr != null) {
        Properties props = new Properties();
        props.setProperty("MAX_NTF_CONNECTIONS", maxNtfConnStr);
        info.put("NOTIFICATION", props);
      }
    }  
    catch (Exception e) {}

    // The per-registration properties are keyed by the same name that is passed in names, which is
    // also the key used below to pick this registration out of the returned map.
    info.put(name, prop);

    OracleConnection conn = session.getDBConnection();
    Map<String,JMSNotificationRegistration> reg = null;

    try {
      AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.registerJdbcNotification", "before conn.registerJMSNotification, name: "+names[0]);
      // The selector's rule is passed as the filter; without a selector it stays null.
      String rule = null;
      if (consumer.getAQjmsSelector() != null)
        rule = consumer.getAQjmsSelector().getRule();

      AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.registerJdbcNotification", "selectorRule: "+rule);

      reg = conn.registerJMSNotification(names, info, rule);
      registration = reg.get(name); 
      AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.registerJdbcNotification", "after conn.registerJMSNotification, registration: "+registration);
      registration.addListener(aqjmsListener); 

      AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.registerJdbcNotification", "listener added for the registration: " + registration);

      // The exception listener is attached both to the registration, where onJMSNotification reads
      // it back, and to the session.
      consumerExcpListener = new AQjmsConsumerExceptionListener(this, session);
      registration.setConsumerExceptionListener(consumerExcpListener);

      // add the consumerExcpListener to the session
      session.addConsumerExcpLsnr(consumerExcpListener);

      // If the connection is not yet started, startJMSNotification, presumably called when the
      // connection starts, begins delivery later.
      if (isStarted() == true) {
        // only start the JMS Notification if the parent connection
        // is already started. Otherwise, it is deferred to the start
        // of the connection.
        conn.startJMSNotification(registration);
        AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.registerJdbcNotification", "state of the registration "+registration.getState());
      }
      else {
        AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.registerJdbcNotification", "connection is not yet started, starting the JMS Notification is deferred to the start of the Connection");
      }
    }
    catch (SQLException ne) {
      AQjmsError.throwEx("Failed to register notification", ne);
    }
  }

  /**
   * Safe to call before registration, when no exception listener exists yet.
   */
  void disableConsumerExceptionListener()
  {
    if (consumerExcpListener == null) return;

    consumerExcpListener.disable();
  }

  /**
   * Called only from localClose under the monitor; registration becomes null only if the
   * unregister call succeeds, and a failure is rethrown as a JMSException.
   */
  private void unregisterJdbcNotification() throws JMSException 
  {
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.unregisterJdbcNotification", "entry");
    AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.unregisterJdbcNotification", "registration: "+registration);

    OracleConnection conn = session.getDBConnection();

    try {
      conn.unregisterJMSNotification(registration);
      AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.unregisterJdbcNotification", "conn.unregisterJMSNotification is done for registration: "+registration);
      registration = null;
    }
    catch (SQLException ne) {
      AQjmsError.throwEx("Failed to unregister notification", ne);
    }
  }

  /**
   * Setting a null listener closes the whole registration instead of just pausing delivery.
   */
  synchronized void setMessageListener(MessageListener listener) 
              throws JMSException { 
    msgListener = listener;

    if (msgListener == null)
    {
      close();
    }
  }

  synchronized MessageListener getMessageListener() { 
    return msgListener; 
  }

  /**
   * Exposes and overrides the pending message id used by ackLastJMSNotification, so a caller can
   * acknowledge outside the notification thread.
   */
  byte[] getLastMessageId()   { return lastMessageID; }
  void setLastMessageId(byte[] lastMessageID) { this.lastMessageID = lastMessageID; }

  JMSNotificationRegistration getJDBCRegistration()  {return registration;}

  @Override
  protected synchronized void localClose() throws JMSException {
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.localClose", "entry");

    // don't receive any notification
    msgListener = null;
    // Unregister from the JDBC layer
    unregisterJdbcNotification();
  }
  
  /**
   * Sends the given directive for the last delivered message; with no registration or no pending
   * id it returns without contacting the database.
   */
  void ackLastJMSNotification(JMSNotificationRegistration.Directive action) throws JMSException {
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.ackLastJMSNotification", 
      "entry registration="+registration+" lastMessageID="+ (lastMessageID==null?"null":RepConversion.bArray2String(lastMessageID)));

    if ((registration==null)||(lastMessageID == null)) {
      // no action to perform
      AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.ackLastJMSNotification", 
          "no registration or last message id is null, nothing needs to be done");
      return;
    }

    OracleConnection conn = session.getDBConnection();
    try {
      conn.ackJMSNotification(registration, lastMessageID, action);
      AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.ackLastJMSNotification", 
          "after called db conn.ackJMSNotification");
      // Cleared only after a successful ack; if the call fails, the id is kept and the error is
      // rethrown as a JMSException.
      lastMessageID = null;
    }
    catch (SQLException se) {
      AQjmsError.throwEx("failed to ack last notified message", se);
    }
  }

  /**
   * Starts delivery for the existing registration; registerJdbcNotification must have run first,
   * because it is what sets registration.
   */
  @Override
  protected void startJMSNotification() throws JMSException
  {
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.startJMSNotification", "entry");
    try {
      OracleConnection conn = session.getDBConnection();
      conn.startJMSNotification(registration);
      AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.startJMSNotification", "state of the registration "+registration.getState());
    }
    catch (SQLException se) {
      AQjmsError.throwEx("failed to start the JMS Notification", se);
    }
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.startJMSNotification", "exit");
  } 

  /**
   * Pauses delivery for the registration without unregistering it, so startJMSNotification can
   * resume it.
   */
  @Override
  protected void stopJMSNotification() throws JMSException
  {
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.stopJMSNotification", "entry");
    try {
      OracleConnection conn = session.getDBConnection();
      conn.stopJMSNotification(registration);
    } 
    catch (SQLException se) {
      AQjmsError.throwEx("failed to stop the JMS Notification", se);
    }
    AQjmsOracleDebug.trace(4, "AQjmsNtfRegistration.stopJMSNotification", "exit");
  }
 
  /**
   * Compares the registration's state name with "DISABLED" regardless of case; it requires a
   * registration to be present.
   */
  protected  boolean isRegistrationDisabled() throws JMSException
  {
    AQjmsOracleDebug.trace(5, "AQjmsNtfRegistration.isRegistrationDisabled", "state of the registration "+registration.getState());
    if ("DISABLED".equalsIgnoreCase(registration.getState().toString()))
      return true;
    else
      return false;  
  }
}
