/*
 * Contract for keeping, per MO id, the paths of its source files (MO file, MO schema, type schema,
 * imported files) and of its compiled outputs (tree and node constraints files), and for compiling
 * them. Each kind of path has add, set and del operations that return a boolean. getMOFiles and
 * getMOFilesList read the stored paths back as MOFiles.
 */
package com.samsung.magicinfo.protocol.util.mo;

import com.samsung.magicinfo.protocol.compiler.MOFiles;

import java.util.List;

public abstract interface MOManager
{
  public abstract boolean addMOFilePath(String moId, String filePath)
    throws Exception;

  public abstract boolean addMOSchemaPath(String moId, String filePath)
    throws Exception;

  public abstract boolean addTypeSchemaPath(String moId, String filePath)
    throws Exception;

  public abstract boolean addImportedFilePath(String moId, String filePath)
    throws Exception;

  public abstract boolean addMOTreeFilePath(String moId, String filePath)
    throws Exception;

  public abstract boolean addMONodeConstraintsFilePath(String moId, String filePath)
    throws Exception;

  public abstract boolean setMOFilePath(String moId, String filePath)
    throws Exception;

  public abstract boolean setMOSchemaPath(String moId, String filePath)
    throws Exception;

  public abstract boolean setTypeSchemaPath(String moId, String filePath)
    throws Exception;

  /**
   * Imported files are the only kind addressed by index, here and in delImportedFilePath, so one
   * MO can hold several of them.
   */
  public abstract boolean setImportedFilePath(String moId, int index, String filePath)
    throws Exception;

  public abstract boolean setMOTreeFilePath(String moId, String filePath)
    throws Exception;

  public abstract boolean setMONodeConstraintsFilePath(String moId, String filePath)
    throws Exception;

  public abstract boolean delMOFilePath(String moId)
    throws Exception;

  public abstract boolean delMOSchemaPath(String moId)
    throws Exception;

  public abstract boolean delTypeSchemaPath(String moId)
    throws Exception;

  public abstract boolean delImportedFilePath(String moId, int index)
    throws Exception;

  public abstract boolean delMOTreeFilePath(String moId)
    throws Exception;

  public abstract boolean delMONodeConstraintsFilePath(String moId)
    throws Exception;

  public abstract List<MOFiles> getMOFilesList()
    throws Exception;

  public abstract MOFiles getMOFiles(String moId)
    throws Exception;

  public abstract boolean removeAll(String moId)
    throws Exception;

  /**
   * Returns a CompileResult that carries the messages, the flags and the paths of the tree and
   * node constraints files.
   */
  public abstract CompileResult compileMoFiles(String moId)
    throws Exception;
}
