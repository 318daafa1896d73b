/*
 * Wraps a Swing tree model for serialization, rooted at a node whose NodeInfo carries a file's
 * name without its extension. insertNode goes through the model so its listeners see each change.
 */
package com.braderen.product.data;

import com.braderen.sv.general.utility.FileChooserUtility;
import com.braderen.sv.project.data.NodeInfo;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class DNAAnalysisProject implements Serializable {

    /**
     * Changing this value makes previously written objects fail to deserialize with
     * InvalidClassException.
     */
    static final long serialVersionUID = 407045123456789L;
    private DefaultTreeModel itsProjectTreeModel = null;

    /**
     * Leaves the model null, so hasChildren on such an object throws NullPointerException.
     */
    private DNAAnalysisProject()
    {
    }

    DNAAnalysisProject(File file)
    {
        NodeInfo ninfo = null;
        try {
            ninfo = new NodeInfo(FileChooserUtility.getFileNameWithoutExtension(file.getName()), 0, 1);
        } catch (IllegalArgumentException e) {
            // An invalid name surfaces as a NullPointerException whose message reads
            // IllegalArgumentException, and the original cause is dropped.
            throw (new NullPointerException("IllegalArgumentException"));
        }

        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(ninfo);
        itsProjectTreeModel = new DefaultTreeModel(rootNode);
    }

    public DefaultTreeModel getProjectTreeModel()
    {
        return this.itsProjectTreeModel;
    }

    public void setProjectTreeModel(DefaultTreeModel theProjectTreeModel)
    {
        this.itsProjectTreeModel = theProjectTreeModel;
    }

    public boolean hasChildren()
    {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) this.itsProjectTreeModel.getRoot();
        // Only the root's direct children are counted.
        if (rootNode.getChildCount() == 0)
            return false;
        return true;
    }

    public void insertNode(DefaultMutableTreeNode theChild, DefaultMutableTreeNode theParent, int index)
    {
        this.itsProjectTreeModel.insertNodeInto(theChild, theParent, index);
    }

    private void readObject(ObjectInputStream theObjectInputStream) throws IOException
    {
        try {
        	theObjectInputStream.defaultReadObject();
            // The model field is not transient, so defaultWriteObject already stores it; this
            // extra read must match the extra write in writeObject in the same order, or the
            // stream falls out of step.
            this.itsProjectTreeModel = (DefaultTreeModel) theObjectInputStream.readObject();
        } catch (ClassNotFoundException e) {
            throw (new NullPointerException("Class not found exception "));
        }

    }

    private void writeObject(ObjectOutputStream theObjectOutputStream) throws IOException
    {
    	theObjectOutputStream.defaultWriteObject();
    	theObjectOutputStream.writeObject(itsProjectTreeModel);
    }
}
