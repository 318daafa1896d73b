/*
 * Loads a query XML document and a separate table-definition XML document, and answers lookups
 * against both. Each constructor parses the query document and then calls initAppDefs, which
 * parses the definition file found under the working directory. That second document is shared by
 * getTableDefinitions, getAppDefsDocument and reInitAppDefsDocument. Query text is fetched with
 * accessQuery or the lenient getQuery, and its placeholder strings are then filled by the
 * map-based getQuery. getTabColNamesMap is static and reads whatever document is passed to it.
 */
package com.braderen.product.database;

import com.braderen.product.exception.IllegalTagNameException;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.Debug;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class encapsulates SQL Queries stored in an XML file.
 */
public class QueryManager {
    /**
     * Prefix of the messages built by getExcpMessage; it is protected and not final, so
     * reassigning it changes every later message.
     */
    protected String itsMsgPrefix = "Given TagName does not exists in the Document : ";
    private static final String TABLE_TAG = "TABLE";
    private static final String TABLENAME_TAG = "TABLENAME";
    private static final String COLUMN_TAG = "COLUMN";
    private static final String INDEX_TAG = "INDEX";
    private static final String NAME_TAG = "NAME";
    private static final String VALUE_TAG = "VALUE";
    private Document itsQueriesDoc;
    // new Document for new tables info.
    private Document itsProdInfoDoc;

    /**
     * Constructor
     *
     * @param theXMLFile location of the queries xml file
     */
    public QueryManager(String theXMLFile) throws Exception{
        DocumentBuilderFactory aFactory = DocumentBuilderFactory.newInstance();
        aFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        aFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder aDocBuilder = aFactory.newDocumentBuilder();
        // A parse failure leaves the constructor before initAppDefs runs.
        itsQueriesDoc = aDocBuilder.parse(theXMLFile);
        initAppDefs();
    }
    
    public QueryManager(InputStream theInputStream) throws Exception{
        DocumentBuilderFactory aFactory = DocumentBuilderFactory.newInstance();
        aFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        aFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder aDocBuilder = aFactory.newDocumentBuilder();
        itsQueriesDoc = aDocBuilder.parse(theInputStream);
        // Both constructors load the table definitions.
        initAppDefs(); 
    }
    
    /**
     * Access query for the specified query tag name and subtag name
     *
     * @param theQuerySection a non-null string
     * @param theQueryName a non-null string
     * @return value, or an empty string if no such query exists
     */
   public String getQuery(String theQuerySection, String theQueryName){
       // Starts as the empty string, which is what comes back when the section or name is absent;
       // other exceptions, such as a matching element with no child node, still propagate.
       String aQuery = "";
       try{
          aQuery = accessQuery(theQuerySection,theQueryName);
       }catch(IllegalTagNameException ex){
       }
      return aQuery;
   }
   
   public String accessQuery(String theQuerySection, String theQueryName)
   throws IllegalTagNameException{
        // getElementsByTagName searches all descendants, not only direct children, and only the
        // first match in document order is used.
        NodeList aParentList = itsQueriesDoc.getDocumentElement().getElementsByTagName(theQuerySection);
        if(aParentList.getLength() == 0){
                throw new IllegalTagNameException();
        }else{
                // getting firstchild
                Element aEle = (Element)aParentList.item(0);
                NodeList aChildList = aEle.getElementsByTagName(theQueryName);
                if(aChildList.getLength() == 0){
                        throw new IllegalTagNameException(getExcpMessage(theQueryName));
                }else{
                                // Only the first child node's value is returned, so text split
                                // into several nodes, or preceded by another node, does not come
                                // back whole.
                                String aStr = aChildList.item(0).getFirstChild().getNodeValue();
                                return aStr;
                        }
      
        } 
   }
   
   /**
    * theQueryName holds the query text itself; each map key is searched for in it and replaced by
    * the value's toString(), keys taken in HashMap order, which is unspecified. Example: "DELETE
    * FROM T WHERE ID=#SEQID#" with #SEQID# -> "42" gives "DELETE FROM T WHERE ID=42".
    */
   public String getQuery(String theQueryName, HashMap theHashMap){

      Object[] aKeys = theHashMap.keySet().toArray();   
      StringBuffer aQuery =  new StringBuffer(theQueryName);
      for(int i=0; i<aKeys.length;i++){
          String aKeyName = (String)aKeys[i];
          int aStartIndex = aQuery.toString().indexOf(aKeyName);
          // Every occurrence is replaced; a key that the query lacks leaves it as it is.
          while(aStartIndex != -1){
              int aEndIndex = aStartIndex + aKeyName.length();
              String aValue = theHashMap.get(aKeys[i]).toString();
              aQuery.replace(aStartIndex,aEndIndex,aValue); 
              // The search resumes after the inserted value, so a value that itself contains the
              // key is not replaced again and the loop always ends.
              aStartIndex = aQuery.toString().indexOf(aKeyName, aStartIndex + aValue.length());
          }
      }
     return aQuery.toString();
   }
   
    /**
     * Maps each table's INDEX attribute, as an Integer, to a map of "TABLENAME" -> table name plus
     * one NAME -> VALUE entry per COLUMN. Only the first section element is read, and an absent
     * section gives an empty map. Example: TABLENAME INDEX="2" with text SEQ and one column ID/INT
     * yields {2={TABLENAME=SEQ, ID=INT}}.
     */
    public static HashMap getTabColNamesMap(Document theDoc, String theSectionName ){
        HashMap aTabColsHashMap = new HashMap();        
        Document aDoc = theDoc;
        NodeList aNodeList = aDoc.getElementsByTagName(theSectionName);
        int aLen = aNodeList.getLength();
        if(aLen > 0){
            Element aEle = (Element)aNodeList.item(0);
            NodeList aTableList =  aEle.getElementsByTagName(TABLE_TAG);
            int aTableListLen = aTableList.getLength();
            for(int i =0;i<aTableListLen;i++){
                HashMap aHashMap = new HashMap();
               Element aTableElement =  (Element)aTableList.item(i);
               NodeList aTableNameList = aTableElement.getElementsByTagName(TABLENAME_TAG);
               NodeList aColsList = aTableElement.getElementsByTagName(COLUMN_TAG);
               Node aTableName = aTableNameList.item(0);
               String aTableNameStr = aTableName.getFirstChild().getNodeValue();
               aHashMap.put(aTableName.getNodeName(),aTableNameStr);
               NamedNodeMap aNodeMap = aTableName.getAttributes();
               String aIndex = aNodeMap.getNamedItem(INDEX_TAG).getNodeValue();
               int aColsListLen = aColsList.getLength();
               for(int j=0;j<aColsListLen;j++){
                 Element aColNode = (Element)aColsList.item(j);
                 Node aKeyNode = aColNode.getElementsByTagName(NAME_TAG).item(0);
                 Node aValNode = aColNode.getElementsByTagName(VALUE_TAG).item(0);
                 String aKey = aKeyNode.getFirstChild().getNodeValue();
                 String aValue = aValNode.getFirstChild().getNodeValue();
                 aHashMap.put(aKey,aValue);
               } 
               // new Integer throws NumberFormatException for a non-numeric INDEX; two tables with
               // the same INDEX keep only the later one.
               aTabColsHashMap.put(new Integer(aIndex),aHashMap);
           }
         }
      return aTabColsHashMap;  
   }
   
   /**
    * Reads the document loaded by initAppDefs, so that load must have succeeded; a null document
    * gives a NullPointerException. Every matching section is visited, and the first child's text
    * of every descendant element is added in document order, nested ones included.
    */
   public List getTableDefinitions(String theQuerySection) throws IllegalTagNameException{
       List aTableList = new ArrayList();
        NodeList aParentList = itsProdInfoDoc.getDocumentElement().getElementsByTagName(theQuerySection);
        if(aParentList.getLength() == 0){
                throw new IllegalTagNameException(getExcpMessage(theQuerySection));
        }else{
                for(int i =0; i< aParentList.getLength();i++){
                Element aEle = (Element)aParentList.item(i);
                NodeList aChildList = aEle.getElementsByTagName("*");
                // A matching section with no element inside it fails the whole call, even when
                // other sections have entries.
                if(aChildList.getLength() == 0){
                        throw new IllegalTagNameException(getExcpMessage(theQuerySection));
                }else{
                                for(int j =0;j<aChildList.getLength(); j++){
                                        String aStr = aChildList.item(j).getFirstChild().getNodeValue();
                                        aTableList.add(aStr);
                                }
                        }          
                } 
        }
       return aTableList;
   }
   
   protected String getExcpMessage(String theTagName){
       return itsMsgPrefix+theTagName;
   }
   
    
    /**
     * The path joins the working directory and the DATA_FOLDER and PROD_TBLS entries of
     * Application.RES_FILES. Any failure is caught and only logged, leaving itsProdInfoDoc as it
     * was.
     */
    private void initAppDefs(){
        try{
            DocumentBuilderFactory aFactory = DocumentBuilderFactory.newInstance();
            aFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            aFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder aDocBuilder = aFactory.newDocumentBuilder();
            String aFileSep = System.getProperty("file.separator");
            String aUserDir = System.getProperty("user.dir")+aFileSep;
            String aAppInfoFileLocStr = aUserDir +
                Application.RES_FILES.getString("DATA_FOLDER")+aFileSep+Application.RES_FILES.getString("PROD_TBLS");
            File aFile =new File(aAppInfoFileLocStr);
            itsProdInfoDoc = aDocBuilder.parse(aFile);
        }catch(Exception theE){
            Debug.println("AppD File Not Found...");
        }
    }
    
    public Document getAppDefsDocument(){
        return itsProdInfoDoc;
    }
    
    public void reInitAppDefsDocument(){
        // Cleared first so that a failed reload leaves null rather than the previous document.
        itsProdInfoDoc = null;
        initAppDefs();
    }
}
