package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * XStream alias for this class. It extends ScheduleEntity, whose player_mode and hw_* accessors
 * are overridden below.
 */
@XStreamAlias("ContentsScheduleEntity")
public class ContentsScheduleEntity extends ScheduleEntity implements
        Serializable {

    private static final long serialVersionUID = 7776252478213824800L;
    
    // player area slot
    protected int screen_index;     // 부모 카테고리 index
    protected int frame_index;      // 부모 frame index
    
    private String content_id;
    private String player_mode;      // CONTENTS, VIDEO WALL 구분. playlist 는 클라이언트 편집기가 정의한 값.
    protected String start_date;
    protected String stop_date;
    protected String monthdays;
    /**
     * Primitive ints and longs read 0 when unset; nothing here tells an unset duration, repeat or
     * priority apart from a real 0.
     */
    private int content_duration;
    private int repeat_time;
    private long priority;
    private String in_effect_type;
    private int in_effect_duration;
    private String in_effect_direction;
    private String out_effect_type;
    private int out_effect_duration;
    private String out_effect_direction;

    // playlist's item
    private String content_name;
    private String playlist_name;    // 컨텐츠 스케쥴러에서는 사용되지 않는다. 컨텐츠를 사용하지 않고 playlist 를 지정하는 경우에만 필요하다.
    private String content_type;
    private String is_streaming;
    private String streaming_allowed;// 부모 프로그램의 stream_allowed. 스케쥴러에서 저장 시 산정해서 저장.
    private int slide_transition_time;
    
    // HW Alert
    protected String hw_input_source;
    protected String hw_AtvDtv;
    protected String hw_AirCable;
    protected String hw_MajorCH;
    protected String hw_MinorCH;
    protected String hw_Volume;
    
    // Fanout sync match info
    protected String sync_match_info;       // Fanout 동기화 비율 정보를 저장한다.
    
    private boolean isSync;
    
    public String getPlaylist_type() {
        return playlist_type;
    }

    public void setPlaylist_type(String playlistType) {
        this.playlist_type = playlistType;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * These fields are declared after their accessors; declaration order does not affect Java
     * field access or Java serialization.
     */
    private String file_id;         // DZ 용 스케쥴 컨텐츠의 file_id
    private String file_name;       // DZ 용 스케쥴 컨텐츠의 file_name
    private long file_size;         // DZ 용 스케쥴 컨텐츠의 file_size
    private String playlist_type;   // DZ 용은 7일때.
    
    public int getScreen_index() {
        return screen_index;
    }

    public void setScreen_index(int screen_index) {
        this.screen_index = screen_index;
    }

    public int getFrame_index() {
        return frame_index;
    }

    public void setFrame_index(int frame_index) {
        this.frame_index = frame_index;
    }

    /**
     * @return content_id
     */
    public String getContent_id() {
        return content_id;
    }

    /**
     * @param content_id セットする content_id
     */
    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    /**
     * @return player_mode
     */
    @Override
    public String getPlayer_mode() {
        return player_mode;
    }

    /**
     * @param player_mode セットする player_mode
     */
    @Override
    public void setPlayer_mode(String player_mode) {
        this.player_mode = player_mode;
    }


    /**
     * @return start_date
     */
    public String getStart_date() {
        return start_date;
    }

    /**
     * @param start_date セットする start_date
     */
    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * @return stop_date
     */
    public String getStop_date() {
        return stop_date;
    }

    /**
     * @param stop_date セットする stop_date
     */
    public void setStop_date(String stop_date) {
        this.stop_date = stop_date;
    }


    /**
     * @return monthdays
     */
    public String getMonthdays() {
        return monthdays;
    }

    /**
     * @param monthdays セットする monthdays
     */
    public void setMonthdays(String monthdays) {
        this.monthdays = monthdays;
    }

    /**
     * @return content_duration
     */
    public int getContent_duration() {
        return content_duration;
    }

    /**
     * @param content_duration セットする content_duration
     */
    public void setContent_duration(int content_duration) {
        this.content_duration = content_duration;
    }

    /**
     * @return repeat_time
     */
    public int getRepeat_time() {
        return repeat_time;
    }

    /**
     * @param repeat_time セットする repeat_time
     */
    public void setRepeat_time(int repeat_time) {
        this.repeat_time = repeat_time;
    }

    /**
     * @return priority
     */
    public long getPriority() {
        return priority;
    }

    /**
     * @param priority セットする priority
     */
    public void setPriority(long priority) {
        this.priority = priority;
    }

    /**
     * @return in_effect_type
     */
    public String getIn_effect_type() {
        return in_effect_type;
    }

    /**
     * @param in_effect_type セットする in_effect_type
     */
    public void setIn_effect_type(String in_effect_type) {
        this.in_effect_type = in_effect_type;
    }

    /**
     * @return in_effect_duration
     */
    public int getIn_effect_duration() {
        return in_effect_duration;
    }

    /**
     * @param in_effect_duration セットする in_effect_duration
     */
    public void setIn_effect_duration(int in_effect_duration) {
        this.in_effect_duration = in_effect_duration;
    }

    /**
     * @return in_effect_direction
     */
    public String getIn_effect_direction() {
        return in_effect_direction;
    }

    /**
     * @param in_effect_direction セットする in_effect_direction
     */
    public void setIn_effect_direction(String in_effect_direction) {
        this.in_effect_direction = in_effect_direction;
    }

    /**
     * @return out_effect_type
     */
    public String getOut_effect_type() {
        return out_effect_type;
    }

    /**
     * @param out_effect_type セットする out_effect_type
     */
    public void setOut_effect_type(String out_effect_type) {
        this.out_effect_type = out_effect_type;
    }

    /**
     * @return out_effect_duration
     */
    public int getOut_effect_duration() {
        return out_effect_duration;
    }

    /**
     * @param out_effect_duration セットする out_effect_duration
     */
    public void setOut_effect_duration(int out_effect_duration) {
        this.out_effect_duration = out_effect_duration;
    }

    /**
     * @return out_effect_direction
     */
    public String getOut_effect_direction() {
        return out_effect_direction;
    }

    /**
     * @param out_effect_direction セットする out_effect_direction
     */
    public void setOut_effect_direction(String out_effect_direction) {
        this.out_effect_direction = out_effect_direction;
    }


    /**
     * @return content_name
     */
    public String getContent_name() {
        return content_name;
    }


    /**
     * @param content_name セットする content_name
     */
    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    
    /**
     * @return playlist_name
     */
    public String getPlaylist_name() {
        return playlist_name;
    }


    /**
     * @param playlist_name セットする playlist_name
     */
    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }
    
    
    /**
     * @return content_type
     */
    public String getContent_type() {
        return content_type;
    }


    /**
     * @param content_type セットする content_type
     */
    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }


    /**
     * @return is_streaming
     */
    public String getIs_streaming() {
        return is_streaming;
    }


    /**
     * @param is_streaming セットする is_streaming
     */
    public void setIs_streaming(String is_streaming) {
        this.is_streaming = is_streaming;
    }
    
    
    /**
     * @return streaming_allowed
     */
    public String getStreaming_allowed() {
        return streaming_allowed;
    }


    /**
     * @param streaming_allowed セットする streaming_allowed
     */
    public void setStreaming_allowed(String streaming_allowed) {
        this.streaming_allowed = streaming_allowed;
    }
    
    
    /**
     * get content slide transition time
     * @return slide_transition_time
     */
    public int getSlide_transition_time() {
        return slide_transition_time;
    }
    
    
    /**
     * set content slide transition time
     * @param slide_transition_time
     */
    public void setSlide_transition_time(int slide_transition_time) {
        this.slide_transition_time = slide_transition_time;
    }

    // HW Alert
    @Override
    public String getHw_input_source() {
        return this.hw_input_source;
    }

    @Override
    public void setHw_input_source(String hw_input_source) {
        this.hw_input_source = hw_input_source;
    }
    
    @Override
    public String getHw_AirCable() {
        return this.hw_AirCable;
    }

    @Override
    public void setHw_AirCable(String hw_AirCable) {
        this.hw_AirCable = hw_AirCable;
    }
    
    @Override
    public String getHw_AtvDtv() {
        return this.hw_AtvDtv;
    }

    @Override
    public void setHw_AtvDtv(String hw_AtvDtv) {
        this.hw_AtvDtv = hw_AtvDtv;
    }
    
    @Override
    public String getHw_MajorCH() {
        return this.hw_MajorCH;
    }

    @Override
    public void setHw_MajorCH(String hw_MajorCH) {
        this.hw_MajorCH = hw_MajorCH;
    }
    
    @Override
    public String getHw_MinorCH() {
        return this.hw_MinorCH;
    }

    @Override
    public void setHw_MinorCH(String hw_MinorCH) {
        this.hw_MinorCH = hw_MinorCH;
    }
    
    @Override
    public String getHw_Volume() {
        return this.hw_Volume;
    }

    @Override
    public void setHw_Volume(String hw_Volume) {
        this.hw_Volume = hw_Volume;
    }
    
    public String getSync_match_info() {
        return sync_match_info;
    }

    public void setSync_match_info(String sync_match_info) {
        this.sync_match_info = sync_match_info;
    }
    
    /**
     * The boolean getter is named getIsSync, not isSync; bean and XML mappers must be matched to
     * that name.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }
}
