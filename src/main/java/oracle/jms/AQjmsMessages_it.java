/*
 * Supplies Italian text for numbered JMS and AQ error messages through Java's ResourceBundle
 * mechanism. A lookup such as getString("114") reaches getContents, which hands ListResourceBundle
 * the static contents table. The base class turns that table into a key-to-text map on first use
 * and answers later lookups from that map. Keys are numeric codes written as strings. Several
 * texts carry MessageFormat-style slots such as {0} and {1}, which a caller fills with details
 * such as a class, queue, selector or driver name. The table is fixed when the class is
 * initialised, and nothing here depends on the order of calls.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _it suffix when the base name is
 * oracle.jms.AQjmsMessages and the requested locale is Italian. getBundle creates it through the
 * implicit public no-argument constructor, so adding only a constructor with parameters, or making
 * the class non-public, would stop it from loading as a bundle. A key not found here is looked up
 * in the parent bundle when getBundle has set one. With no parent holding the key, getString
 * throws MissingResourceException. Renaming the class changes which locale, if any, it is matched
 * to.
 */
public class AQjmsMessages_it extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first has to resolve a key, not on every lookup. Edits
   * made to the table after that first load are therefore not reflected in later results. Each row
   * must be a two-element array holding a String key first and its value second. A null key or
   * value makes that first load throw NullPointerException. The declared value type is Object, but
   * getString casts it to String, so a row holding some other type would fail with
   * ClassCastException when read that way.
   */
  public Object[][] getContents()
  {
    // Returns the static field itself rather than a copy, so every call and every instance sees
    // the same array object. Example of a row in use: getString("158") yields the pattern with a
    // {0} slot, and MessageFormat.format with the argument "timeout" turns it into "Eccezione SQL
    // timeout". Entry "123" shows the quoting rule: MessageFormat reads a doubled apostrophe as
    // one literal apostrophe. Formatting that entry with 5 therefore gives "L'intervallo deve
    // essere di almeno 5 secondi", with a single apostrophe in the output.
    return contents;
  }

  static final Object[][] contents = 
  {

            { "101", "Modalit\u00E0 di invio {0} non valida" },

            { "102", "Funzione non supportata {0}" },

            { "103", "Il metodo deve essere implementato da classi secondarie" },

            { "104", "\u00C8 necessario specificare il payload di tipo MESSAGE" },

            { "105", "\u00C8 necessario specificare un agente" },

            { "106", "Impossibile avere pi\u00F9 di una sessione aperta su un JMSConnection" },

            { "107", "Operazione non consentita su {0}" },

            { "108", "Messaggi di tipo {0} non consentiti con destinazioni contenenti payload di tipo {1}" },

            { "109", "Classe non trovata: {0}" },

            { "110", "Propriet\u00E0 {0} non scrivibile" },

            { "111", "\u00C8 necessario specificare una connessione" },

            { "112", "Connessione non valida" },

            { "113", "Connessione in stato di arresto" },

            { "114", "Connessione chiusa" },

            { "115", "Consumatore chiuso" },

            { "116", "Specificare il nome del sottoscrittore" },

            { "117", "Conversione non riuscita: tipo di propriet\u00E0 non valido" },

            { "118", "Valore non valido" },

            { "119", "Valore di propriet\u00E0 non valido" },

            { "120", "Rimozione dalla coda non riuscita" },

            { "121", "\u00C8 necessario specificare DestinationProperty" },

            { "122", "Errore interno {0}" },

            { "123", "L''intervallo deve essere di almeno {0} secondi" },

            { "124", "Modalit\u00E0 di rimozione dalla coda non valida" },

            { "125", "Specificata coda non valida" },

            { "126", "Specificato argomento non valido" },

            { "127", "Destinazione non valida" },

            { "128", "Modalit\u00E0 di navigazione non valida" },

            { "129", "Tipo di payload non valido" },

            { "130", "La coda JMS non pu\u00F2 essere attivata per pi\u00F9 consumer" },

            { "131", "Sessione chiusa" },

            { "132", "Numero massimo di propriet\u00E0 (100) superato. Il messaggio dispone di {0} propriet\u00E0." },

            { "133", "\u00C8 necessario specificare un messaggio" },

            { "134", "\u00C8 necessario specificare un nome" },

            { "135", "Driver {0} non supportato" },

            { "136", "\u00C8 possibile specificare factory payload solo per destinazioni con payload ADT" },

            { "137", "\u00C8 necessario specificare factory payload per destinazioni con payload ADT" },

            { "138", "Produttore chiuso" },

            { "139", "\u00C8 necessario specificare il nome della propriet\u00E0" },

            { "140", "Propriet\u00E0 di sistema non valida" },

            { "141", "Tabella di coda non valida" },

            { "142", "\u00C8 necessario creare l'argomento JMS nelle tabelle di coda attivate per pi\u00F9 consumatori" },

            { "143", "\u00C8 necessario specificare una coda" },

            { "144", "La coda JMS non pu\u00F2 essere creata in tabelle di coda attivate per pi\u00F9 consumatori" },

            { "145", "Lista destinatari non valida" },

            { "146", "Registrazione non riuscita" },

            { "147", "Il tipo di destinazione ReplyTo non \u00E8 valido, l'utilizzo del nome agente `JMSReplyTo' \u00E8 riservato oppure si \u00E8 verificato un errore di serializzazione con AQjmsDestination." },

            { "148", "Dimensioni del nome di propriet\u00E0 superate" },

            { "149", "\u00C8 necessario specificare un destinatario" },

            { "150", "Propriet\u00E0 non supportata" },

            { "151", "Gli argomenti non possono essere di tipo EXCEPTION" },

            { "152", "Modalit\u00E0 di accesso non valida" },

            { "153", "Tipo di propriet\u00E0 di sistema non valido" },

            { "154", "Valore non valido per la deviazione di sequenza" },

            { "155", "Eccezione AQ {0}" },

            { "156", "Classe {0} non valida" },

            { "157", "Eccezione IO {0}" },

            { "158", "Eccezione SQL {0}" },

            { "159", "Selettore {0} non valido" },

            { "160", "Eccezione EOF {0}" },

            { "161", "Eccezione MessageFormat: {0}" },

            { "162", "Messaggio non leggibile" },

            { "163", "Messaggio non scrivibile" },

            { "164", "Nessun elemento di questo tipo" },

            { "165", "Dimensioni massime del valore della propriet\u00E0 superate" },

            { "166", "\u00C8 necessario specificare un argomento" },

            { "167", "\u00C8 necessario specificare factory payload o Sql_data_class" },

            { "168", "Non \u00E8 possibile specificare sia factory payload che sql_data_class" },

            { "169", "Sql_data_class non pu\u00F2 essere nullo" },

            { "170", "ID messaggio relativo non valido" },

            { "171", "Messaggio non definito per contenere {0}" },

            { "172", "Pi\u00F9 tabelle di coda corrispondono alla query {0}" },

            { "173", "Tabella di coda {0} non trovata" },

            { "174", "\u00C8 necessario specificare una classe per le code con payload di tipo OBJECT\n"+
                     "  Usare dequeue(deq_option, payload_fact) o dequeue(deq_option, sql_data_cl)" },

            { "175", "\u00C8 necessario specificare DequeueOption" },

            { "176", "\u00C8 necessario specificare EnqueueOption " },

            { "177", "Tipo di payload non valido: usare dequeue(deq_option) per le code con payload di tipo RAW" },

            { "178", "Nome di coda non valido: {0}" },

            { "179", "Nome di tabella di coda non valido: {0}" },

            { "180", "Tipo di coda non valido" },

            { "181", "Valore non valido per wait_time" },

            { "182", "Pi\u00F9 code corrispondono alla query" },

            { "183", "Nessun driver AQ registrato" },

            { "184", "Oggetto coda non valido" },

            { "185", "\u00C8 necessario specificare QueueProperty" },

            { "186", "\u00C8 necessario specificare QueueTableProperty" },

            { "187", "\u00C8 necessario specificare una tabella di coda" },

            { "188", "Oggetto tabella di coda non valido" },

            { "189", "Array di byte troppo piccolo" },

            { "190", "Coda {0} non trovata" },

            { "191", "sql_data_cl deve essere una classe che implementa l'interfaccia SQLData" },

            { "192", "Valore di visibilit\u00E0 non valido" },

            { "193", "Le code JMS non possono contenere payload di tipo RAW" },

            { "194", "Oggetto sessione non valido" },

            { "195", "Object type non valido: l'oggetto deve implementare l'interfaccia CustomDatum/ORAData o SQLData" },

            { "196", "Impossibile avere pi\u00F9 di un QueueBrowser aperto per la stessa destinazione in una sessione JMS" },

            { "197", "\u00C8 necessario specificare l'indirizzo di un agente per il destinatario remoto" },

            { "198", "Operazione non valida: listener di messaggi privilegiato impostato per la sessione" },

            { "199", "Registrazione della ricevuta asincrona dei messaggi non riuscita" },

            { "200", "\u00C8 necessario specificare una destinazione" },

            { "201", "\u00C8 necessario specificare tutti i destinatari in recipient_list" },

            { "202", "Annullamento della registrazione della ricevuta asincrona dei messaggi non riuscito" },

            { "203", "\u00C8 necessario specificare factory payload " },

            { "204", "Si \u00E8 verificato un errore nel layer AQ JNI" },

            { "205", " Eccezione di denominazione " },

            { "206", "Eccezione XA - Errore XA - {0} :: errore Oracle - {1} " },

            { "207", "Eccezione JMS {0}" },

            { "208", "Eccezione SQL XML " },

            { "209", "Eccezione SAX XML " },

            { "210", "Eccezione di analisi XML " },

            { "220", "Connessione non pi\u00F9 disponibile" },

            { "221", "Connessione fisica al database libera non disponibile nel connection pool " },

            { "222", "Tipo di factory payload non valido" },

            { "223", "Il factory payload deve essere nullo per le destinazioni con payload Sys.AnyData: utilizzare la mappa dei tipi." },

            { "224", "La mappa dei tipi non \u00E8 valida: \u00e8 necessario inserire i dati con i mapping SQLType/OraDataFactory per ricevere i messaggi dalle destinazioni Sys.AnyData." },

            { "225", "Driver JDBC non valido: per questa operazione deve essere utilizzato il driver OCI." },

            { "226", "Il messaggio di sola intestazione non dispone di un corpo" },

            { "227", "Tentativo non valido di eseguire il commit su una sessione JMS non transazionale" },

            { "228", "Tentativo non valido di eseguire il rollback su una sessione JMS non transazionale" },

            { "229", "{0} deve essere specificato" },

            { "230", "Operazione non valida su sottoscrizione permanente con TopicSubscriber attivo" },

            { "231", "I consumer sulla destinazione temporanea devono appartenere alla stessa connessione/sessione che ha creato tale destinazione" },
 
            { "232", "Specificati utente/password non validi per la connessione JMS" },

            { "233", "Le informazioni richieste sul sottoscrittore non sono disponibili" },

            { "234", "Operazione non consentita nel dominio di messaggistica corrente" },

            { "235", "Impossibile collegare il nome del sottoscrittore permanente con un argomento nel metodo di annullamento della sottoscrizione." },

            { "236", "OJMS ha rilevato handle OCI non validi." },

            { "237", "Impossibile avviare il thread per il listener dei messaggi." },

            { "238", "Tentativo di recupero non valido su una sessione JMS transazionale" },

            { "239", "Tentativo non valido di richiamare il metodo {0} in una XASession." },

            { "240", "Tentativo non valido di richiamare setClientID dopo altre azioni." },

            { "241", "Tentativo non valido di eliminare la destinazione temporanea mentre in corso di utilizzo da parte dei consumer." },

            { "242", "Tentativo non valido di accodare il messaggio con valore IMMEDIATE e VISIBILITY e un processo di accodamento a tre fasi." },

            { "243", "Argomento {0} non trovato" },

            { "244", "{0} non \u00E8 un''operazione valida con la coda frammentata." },

            { "245", "Il supporto per lo streaming JMS \u00e8 disponibile solo per le code frammentate." },

            { "246", "Il supporto per lo streaming JMS non \u00e8 disponibile per il driver {0}." },

            { "247", "La consegna messaggi di tipo NON_PERSISTENT non \u00e8 supportata con lo streaming JMS." },

            { "248", "Tentativo non valido d'uso dell'interfaccia API dello streaming JMS con la funzione di streaming disabilitata." },

            { "249", "Specificare il valore InputStream che rappresenta i dati del messaggio." },

            { "250", "Per scrivere i dati del messaggi \u00e8 necessario specificare il valore OutputStream." },

            { "251", "Tentativo non valido di impostazione dei dati di messaggio mediante uno o pi\u00f9 metodi di scrittura e l'interfaccia API di streaming." },

            { "252", "Tentativo non valido di lettura dei dati mediante {0} quando si utilizza lo streaming con un''operazione DEQUEUE." },

            { "253", "Operazione {0} non consentita su un messaggio con JMSMessageID nullo." },

            { "254", "Lo streaming non \u00e8 utilizzato con un'operazione DEQUEUE. usare un'interfaccia API JMS standard per leggere i dati del messaggio." },

            { "255", "Il supporto per lo streaming JMS \u00e8 disponibile in una sessione con modalit\u00e0 di conferma Session.CLIENT_ACKNOWLEDGE e Session.SESSION_TRANSACTED" },

            { "256", "Timeout di stop() di javax.jms.Connection." },

  };
}
