package com.braderen.product.data;

/**
 * Interface fields are implicitly public static final, so implementing classes share these values
 * unqualified.
 */
public interface IAppParameters
{
    public float MAX_POOR_RATING = 50f;//Max. torelance to decide status as Poor.
    public float MAX_GOOD_RATING = 75f;//Max. torelance to decide status as Good.
    
    public int TASKBAR_SIZE_WIN = 25;
    public int TASKBAR_SIZE_MAC = 0;
    
    public int BASE = 0;
    
    public int WIN_OS = 1;
    public int MAC_OS = 2;
    public int LINUX_OS = 3;
    public int NOT_PERF = 0;
    public int BEST = 1;
    public int GOOD = 2;
    public int NOT_FOUND = 3;
    public int POOR = 4;
    
    /**
     * Indexed by the status codes NOT_PERF through POOR (0 to 4), so this order must match those
     * values.
     */
    public String SEARCH_STATUS[] = {" ","Best","Good","Not Found","Poor"};
    /**
     * The four plain bases followed by the IUPAC ambiguity codes.
     */
    public char AMBIGOUS_BASES[] = {'A','C','G','T','M','R','W','S','Y','K','V','H','D','B','N'}; 
    
    public int NCBI_SERVER = 1;
    public int DBSNP_SERVER = 2;
    
    /**
     * ITGCA holds the complement of each IACGT base at the same index, so the two strings must
     * stay aligned.
     */
    public String IACGT = "ACGT";
    public String ITGCA = "TGCA";
    public String FIVE_END_STRING = "5'";
    public String THREE_END_STRING = "3'";
    public String SPACE_CHARACTER = " ";
    
    public int BEACON_MODE  = 0;
    public int TAQMAN_MODE = 1;
    public int DEFAULT_MODE = 2;
    public int ALPHA_MODE = 3;
    public int FRET_MODE = 4;
    public int SYBRGREEN_MODE = 5;
    
    public int ALL_MODE = 6;
    
    public String PROJECT_VERSION = "VERSION";
    //Application Mode
    public int GENOME_MODE = 7;
    /**
     * Same value as DEFAULT_MODE (2), so the two cannot be told apart at run time.
     */
    public int STANDARD_MODE = DEFAULT_MODE;
    public int TILING_MODE = 9;
    public int RESEQUENCING_MODE = 10;
    
    //Sequence table's column SEQ_STATUS's status. 
    public int SEQSTATUS_ENABLED = 0;
    public int SEQSTATUS_DISABLED = 1;
    
    public int itsExpDlg = 0;
    public int PRIMER_EX = 0;
    public int PROBE_EX = 1;
    public int BEACON_EX = 2;
    public int TAQMAN_EX = 3;
    /**
     * Codes are not unique across groups (ALPHA_PROBE_EX equals TAQMAN_EX, and FRET_SEARCH,
     * TAQMAN_PRIMER_SEARCH and BEACON_PRIMER_SEARCH are all 5), so a value only has meaning within
     * its own group.
     */
    public int ALPHA_PROBE_EX = 3;
    public int FRET_PROBE_EX = 4;
    public int PRIMER_SEARCH = 1;
    public int PROBE_SEARCH = 2;
    
    public int BEACON_SEARCH = 3;
    public int TAQMAN_SEARCH = 4;
    public int FRET_SEARCH = 5;
    public int SYBRGREEN_SEARCH = 6;
    public int TAQMAN_PRIMER_SEARCH = 5;
    public int BEACON_PRIMER_SEARCH = 5;
    public int MANNUAL_BEACON_SEARCH = 6;
    public int MANNUAL_PRIMER_SEARCH = 7;
    public int MANNUAL_TAQMAN_SEARCH = 8;
    
    public int EVALUATE_TAQMAN_PRIMER = 9;
    public int SEARCH_TAQMAN_ON_PRIMER = 10;
    public int SYBR_PRIMER_LIST = 1;
    
    public int BEACON_OPT_PRIMER_EXIST = 2;
    
    public int ALPHA_PROBE_SEARCH = 11;
    
    public int AD_APP_INDEX = 0;
    public int BD_APP_INDEX = 1;
    public int XP_APP_INDEX = 2;

    //No. of history apears in History menu item.
    public int HISTORY_ITEMS = 4;
    
    //Number of threads to run in the background.
    public  int DEFAULT_THREAD_COUNT = 10;
    
    public int MAX_LENGTH_RANGE = 50000;
    
    //Minimum number of thread requred to run in the background.
    public int MIN_THREAD_COUNT=1;
    
    //Maximum number of thread supported to run in the background.
    public int MAX_THREAD_COUNT = 100;
    
    //CheckBox status as checked or unchecked
    public int UNCHECKED= 0;
    public int CHECKED = 1;
    
    //Type of Batch Analysis.
    public int ANALYSIS = 0;
    public int MULTIPLEXING = 1;
    
    //Search Start of the word.
    public int SEARCH_START_OF_WORD = 0;
    //Search End of the word.
    public int SEARCH_END_OF_WORD =1;
    //Search anywhere in.
    public int SEARCH_ANYWHERE =2;
    
    //Default Project Analysis Mode
    public int DEFAULT_ANALYSIS = 0;
    //Gemom Annalysis project
    public int GENOME_ANALYSIS = 1;    
    //Tiling Analysis project
    public int TILING_ANALYSIS = 2;
    
    public int RESEQUENCING_ANALYSIS = 3;
    
    public String FOUND = "Found";
    
}
