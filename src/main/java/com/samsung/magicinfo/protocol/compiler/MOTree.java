/*
 * A tree whose nodes each carry an MOTreeNode as their user object, with lookup by a dotted path.
 * getMOTreeNode accepts only paths that start with ".MO", and that root segment stands for this
 * node. Each following segment is matched against the node names of children, one level per
 * segment, by recursive descent in traverseMOTree.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;

public class MOTree extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 7124580980187216745L;

    private final String MOPATH_DELIM = ".";
    
    public MOTree() {
        super();
    }

    public MOTree(Object userObject) {
        super(userObject);
    }

    public MOTreeNode getMOTreeNode(String moPath) {
        if (moPath == null) return null;
        if (moPath.length() < 3) return null;
        if (!moPath.substring(0, 3).equals(".MO")) return null;
        
        MOTreeNode moTreeNode = null;
        
        String singlePath = "";
        // The tokenizer also returns the delimiters as tokens, so ".MO.a.b" yields ".", "MO", ".",
        // "a", ".", "b"; the first call skips the leading dot.
        StringTokenizer st = new StringTokenizer(moPath, MOPATH_DELIM, true);
        if (st.hasMoreTokens())        
        {
            singlePath = st.nextToken(); //delimiter
            if (st.hasMoreTokens())
            {
                singlePath = st.nextToken(); //single path
            }

            // root node MO
            if (st.hasMoreTokens())
            {
                // The remainder after the root segment, e.g. ".a.b", still starts with a dot,
                // which traverseMOTree expects.
                String nextMOPath = nextMOPath(singlePath, moPath);                 
                moTreeNode = traverseMOTree(nextMOPath, this);
            }  else if ("MO".equals(singlePath)) // single path equal "MO"
            {
                // A path of exactly ".MO" returns the root's own MOTreeNode.
                moTreeNode = (MOTreeNode) getUserObject();
            }
        }

        return moTreeNode;
    }

    private MOTreeNode traverseMOTree(String moPath, MOTree currentMOTree) {

        MOTreeNode moTreeNode = null;
        String singlePath = "";
        StringTokenizer st = new StringTokenizer(moPath, MOPATH_DELIM, true);
        if (st.hasMoreTokens())        
        {
            singlePath = st.nextToken(); //delimiter
            if (st.hasMoreTokens())
            {
                singlePath = st.nextToken(); //single path
            }

            // Each child is cast to MOTree and its user object to MOTreeNode, so the tree must be
            // built only from those types.
            for (Enumeration childrens = currentMOTree.children(); childrens.hasMoreElements();)
            {
                MOTree children = (MOTree) childrens.nextElement();
                MOTreeNode tempMOTreeNode = (MOTreeNode) children.getUserObject();
                String nodeName = tempMOTreeNode.getNodeName(); 

                // Several children may share a name; if descending into one finds nothing, the
                // loop moves on to the next sibling with the same name.
                if (nodeName.equals(singlePath))
                {
                    if (st.hasMoreTokens())
                    {
                        String nextMOPath = nextMOPath(singlePath, moPath) ;
                        moTreeNode = traverseMOTree(nextMOPath, children);
                        
                        if(moTreeNode!=null) break;
                    } else {
                        // When the last segment matches, the first child with that name is the
                        // result.
                        return tempMOTreeNode;
                    }
                }   
            }
        }
        return moTreeNode;
    }
        
    private String nextMOPath(String currentSinglePath, String moPath) {
        // Cuts the path just after the first occurrence of the segment text, e.g. segment "a" in
        // ".a.b" gives ".b".
        int nextPos = moPath.indexOf(currentSinglePath)+currentSinglePath.length(); 
        return moPath.substring(nextPos);
    }
    
}
