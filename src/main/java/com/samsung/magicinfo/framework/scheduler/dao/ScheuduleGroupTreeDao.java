package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * DAO that builds and edits group trees in a table named by the caller.
 */
public class ScheuduleGroupTreeDao extends SqlSessionBaseDao<ScheuduleGroupTreeDaoMapper> {

    /**
     * DB Access를 위한 Logger
     */
    private Logger logger = LoggingManagerV2.getLogger(ScheuduleGroupTreeDao.class);

    public ScheuduleGroupTreeDao() {

    }

    public ScheuduleGroupTreeDao(SqlSession sqlSession) {
        super(sqlSession);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 4. 스케줄을 관리하기 위한 DAO_LAYER 사용한 DATABASE ACCESS Method들.
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 주어진 GROUP 테이블에서 MAX GROUP_DEPTH를 가져온다.
     *
     * @param table
     *            GROUP TABLE의 테이블명.
     * @return Group Table의 Max Depth
     */
    @Deprecated
    public Object getMaxDepth(String table) throws SQLException {

        // The table name is passed straight to the mapper.
        return getMapper().getMaxDepth(table);
    }

    /**
     * Fills tree_list so that index N holds every group at depth N+1; index 0 gets the depth-1
     * groups. Failures are logged and leave tree_list partly filled.
     */
    @Deprecated
    public void getProgramGroupTreeFirstLevel(String table, String organization, ArrayList<List<ProgramGroup>> tree_list, String sortType, String skipId) {

        try {

            // skipId must not be null: skipId.equals below would throw, and the exception is only
            // logged.
            List<ProgramGroup> default_group = getMapper().getProgramGroupAtSpecificDepth(table, 1, null, organization, skipId, sortType);

            tree_list.add(0, default_group);

            logger.debug("DEFAULT_GROUP SIZE IS " + default_group.size());

            for (ProgramGroup temp_group : default_group) {

                // A non-numeric, non-empty skipId throws NumberFormatException and stops the whole
                // build.
                if (!skipId.equals("") && temp_group.getGroup_id().intValue() == Integer.parseInt(skipId)) {
                    continue;
                }
                getProgramGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId);
            }
        } catch (Exception e) {
            logger.error("An error occurred when performing the persistence operation.", e);
        }
    }

    /**
     * ScheduleGroup 테이블에서 p_group_id의 하위 그룹들을 depth에 맞게 tree_list에 재귀적으로 추가한다.
     *
     * @param p_group_id
     *            ScheduleGroup의 parent_id
     * @param depth depth
     * @throws SQLException
     */
    @Deprecated
    private void getProgramGroupTreeSpecificLevel(String table, long p_group_id, long depth, ArrayList<List<ProgramGroup>> tree_list, String sortType, String skipId) throws SQLException {

        // Appends the children of p_group_id at index depth, so a child of a depth-1 parent lands
        // in tree_list[1].
        List<ProgramGroup> default_group = null;

        Object[] args = new Object[1];
        args[0] = p_group_id;

        default_group = getMapper().getProgramGroupAtSpecificDepth(table, null, p_group_id, null, skipId, sortType);

        if (default_group != null && default_group.size() != 0) {

            // A new level is added only when tree_list is exactly depth long; otherwise the level
            // must already exist or get() throws.
            if (tree_list.size() == (int) depth) {

                tree_list.add((int) depth, default_group);
            } else {

                List<ProgramGroup> pGroupList = tree_list.get((int) depth);
                pGroupList.addAll(default_group);
                tree_list.set((int) depth, pGroupList);
            }
        }

        for (int i = 0; default_group != null && i < default_group.size(); i++) {

            ProgramGroup temp_group = default_group.get(i);
            // Because && binds tighter than ||, this reads as empty, or (not null and id differs);
            // a null skipId already threw at equals.
            if (skipId.equals("") || skipId != null && temp_group.getGroup_id().intValue() != Integer.parseInt(skipId)) {
                getProgramGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId);
            }
        }
    }

    @Deprecated
    public List<ProgramGroup> getProgramGroupTreeFirstLevel(String table, String group_name) throws SQLException {

        try {
            // group_name is ignored; this always returns depth 1, or null if the query throws.
            return getProgramGroupTreeSpecificLevel(table, 1);
        } catch (Exception e) {
            logger.error("An exception occurred when performing the persistence operation.", e);
        }

        return null;
    }

    @Deprecated
    public List<ProgramGroup> getProgramGroupTreeSpecificLevel(String table, int depth) throws SQLException {

        return getMapper().getProgramGroupTreeSpecificLevel(table, depth);
    }

    /**
     * MessageGroup 트리를 depth 1부터 구성하여 tree_list에 채운다.
     */
    @Deprecated
    public void getMessageGroupTreeFirstLevel(String table, String organization, ArrayList<List<MessageGroup>> tree_list, String sortType, String skipId) {

        try {

            List<MessageGroup> default_group = getMapper().getMessageGroupAtSpecificDepth(table, 1, null, organization, skipId, sortType);

            tree_list.add(0, default_group);

            logger.debug("DEFAULT_GROUP SIZE IS " + default_group.size());

            for (int i = 0; i < default_group.size(); i++) {

                MessageGroup temp_group = default_group.get(i);
                ;
                if (skipId.equals("") || skipId != null && temp_group.getGroup_id().intValue() != Integer.parseInt(skipId)) {
                    getMessageGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId);
                }
            }
        } catch (Exception e) {
            logger.error("An error occurred when performing the persistence operation.", e);
        }
    }

    /**
     * MessageGroup 테이블에서 p_group_id의 하위 그룹들을 depth에 맞게 tree_list에 재귀적으로 추가한다.
     *
     * @param p_group_id
     *            MessageGroup의 parent_id
     * @param depth depth
     * @throws SQLException
     */
    @Deprecated
    private void getMessageGroupTreeSpecificLevel(String table, long p_group_id, long depth, ArrayList<List<MessageGroup>> tree_list, String sortType, String skipId) throws SQLException {

        List<MessageGroup> default_group = null;

        Object[] args = new Object[1];
        args[0] = p_group_id;

        default_group = getMapper().getMessageGroupAtSpecificDepth(table, null, p_group_id, null, skipId, sortType);

        if (default_group != null && default_group.size() != 0) {

            if (tree_list.size() == (int) depth) {

                tree_list.add((int) depth, default_group);
            } else {

                List<MessageGroup> pGroupList = tree_list.get((int) depth);
                pGroupList.addAll(default_group);
                tree_list.set((int) depth, pGroupList);
            }
        }

        for (int i = 0; default_group != null && i < default_group.size(); i++) {

            MessageGroup temp_group = default_group.get(i);
            ;
            if (skipId.equals("") || skipId != null && temp_group.getGroup_id().intValue() != Integer.parseInt(skipId)) {
                getMessageGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId);
            }
        }
    }

    /**
     * 스케줄 그룹에서 depth가 1인 Group 리스트를 가져온다.
     *
     * @return depth가 1인 ScheduleGroup 리스트
     * @throws SQLException
     *             Exception 발생시 SQLException 처리
     */
    @Deprecated
    public List<MessageGroup> getMessageGroupTreeFirstLevel(String table, String group_name) throws SQLException {

        return getMessageGroupTreeSpecificLevel(table, 1);
    }

    /**
     * ScheduleGroup 테이블에서 depth에 맞는 각각의 그룹 리스트를 가져온다.
     *
     * @param depth depth
     * @return 해당 depth에 해당되는 ScheduleGroup 리스트
     * @throws SQLException
     */
    @Deprecated
    public List<MessageGroup> getMessageGroupTreeSpecificLevel(String table, int depth) throws SQLException {

        return getMapper().getMessageGroupTreeSpecificLevel(table, depth);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // 5. Schedule_Group Tree 를 구성하고있는 Node단위 성분들을 이동 / 복사 / 수정 할 수 있도록 module화.  시작
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    /*
    * maintenance all methods( rename,  creation, remove, move, update of parent of some node)
    *
    */
    /**
     * SCHEDULE_GROUP 테이블의 이름을 수정한다.
     *
     * @param table
     *            GROUP TABLE의 테이블명.
     * @param id
     *            수정할 노드의 G_ID
     * @param newName
     *            변경할 노드의 이름
     */
    public void setGroupTreeRename(String table, String userOrg, String id, String newName) {

        ArrayList<List<ProgramGroup>> tree_list = new ArrayList<List<ProgramGroup>>();
        getProgramGroupTreeFirstLevel(table, userOrg, tree_list, "ASC", "");

        for (int i = 0; i < tree_list.size(); i++) {

            for (int j = 0; j < tree_list.get(i).size(); j++) {

                // Long.parseLong(id) is run for every node, so a non-numeric id throws
                // NumberFormatException.
                if (tree_list.get(i).get(j).getGroup_id() == Long.parseLong(id)) {
                    try {
                        getMapper().setGroupTreeRename(table, userOrg, Long.parseLong(id), newName);
                    } catch (Exception e) {
                        logger.error("An error occurred when performing the persistence operation.", e);
                    }
                }
            }
        }
    }

    /**
     * SCHEDULE_GROUP 테이블에서 노드를 삭제한다.
     *
     * @param table
     *            GROUP TABLE의 테이블명.
     * @param id
     *            삭제할 노드의 G_ID
     */
    public void setGroupTreeRemove(String table, String userOrg, String id) {

        ArrayList<List<ProgramGroup>> tree_list = new ArrayList<List<ProgramGroup>>();
        getProgramGroupTreeFirstLevel(table, userOrg, tree_list, "ASC", "");

        for (int i = 0; i < tree_list.size(); i++) {

            for (int j = 0; j < tree_list.get(i).size(); j++) {

                if (tree_list.get(i).get(j).getGroup_id() == Long.parseLong(id)) {
                    try {
                        getMapper().setGroupTreeRemove(table, userOrg, Long.parseLong(id));
                    } catch (Exception e) {
                        logger.error("An error occurred when performing the persistence operation.", e);
                    }
                }
            }
        }
    }

    /**
     * 새로운 그룹을 등록한다.
     *
     * @param table
     *            GROUP TABLE의 테이블명.
     * @param parentGroupId
     *            등록할 부모 노드의 G_ID
     * @param name
     *            그룹 이름.
     * @param depth
     *            부모 노드의 depth.
     */
    public void setGroupTreeCreate(String table, String parentGroupId, String name, String depth) throws SQLException {

        // The sequence is keyed by the table name; the long is cast to int, so values above
        // Integer.MAX_VALUE wrap.
        int group_id = SequenceDB.getNextValue(table);

        // 노드 생성시 depth 는 부모노드의 depth 정보 + 1 을 해서 넣어주면 된다.
        try {
            getMapper().setGroupTreeCreate(table, group_id, Long.parseLong(parentGroupId), name, Long.parseLong(depth) + 1);
        } catch (Exception e) {
            logger.error("An error occurred when performing the persistence operation.", e);
        }

    };

    /**
     * 노드를 새 부모 아래로 옮기고 하위 노드들의 depth를 갱신한다.
     *
     * @param table
     *            GROUP TABLE의 테이블명.
     * @param id
     *            이동할 노드의 G_ID
     * @param parentGroupId
     *            이동대상 노드
     */
    public void setGroupTreeMove(String table, String id, String parentGroupId) {

        // 1. 이동할 노드의 parent_id와 depth(부모 depth + 1)를 수정해준다.
        try {

            long parentGroup = Long.parseLong(parentGroupId);
            if (isSelfOrDescendant(table, Long.parseLong(id), parentGroup)) {
                logger.error("A group cannot be moved under itself or one of its descendants.");
                return;
            }
            // getGroupDepth returns int, widened here to long.
            long depth = getMapper().getGroupDepth(table, parentGroup);

            getMapper().updateParentGroup(table, Long.valueOf(id), parentGroup, depth + 1);

            // 2. 하위 노드들의 depth를 갱신한다.
            setGroupTreeMove_recursive(table, String.valueOf(depth + 1), id, parentGroupId);

        } catch (Exception e) {
            logger.error("An error occurred when performing the persistence operation.", e);
        }

    }

    private boolean isSelfOrDescendant(String table, long rootId, long targetId) throws SQLException {
        if (rootId == targetId) {
            return true;
        }
        for (ProgramGroup child : getMapper().getParentGroup(table, rootId)) {
            if (isSelfOrDescendant(table, child.getGroup_id(), targetId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * id 노드의 하위 노드들의 depth를 depth + 1로 재귀적으로 갱신한다.
     *
     * @param table
     *            GROUP TABLE의 테이블명.
     * @param depth
     *            id 노드의 depth
     * @param id
     *            하위 노드를 갱신할 노드의 G_ID
     * @param p_id
     *            id 노드의 부모 노드
     */
    public void setGroupTreeMove_recursive(String table, String depth, String id, String p_id) {

        try {
            // Despite its name, getParentGroup returns the rows whose parent is id, i.e. its
            // children.
            List<ProgramGroup> gg = getMapper().getParentGroup(table, Long.valueOf(id));

            for (ProgramGroup data : gg) {
                getMapper().updateGroupDepth(table, data.getGroup_id(), Long.valueOf(depth) + 1);
                setGroupTreeMove_recursive(table, String.valueOf(Long.valueOf(depth) + 1), String.valueOf(data.getGroup_id()), String.valueOf(data.getP_group_id()));
            }
        } catch (Exception e) {
            logger.error("An error occurred when performing the persistence operation.", e);
        }
    }
}
