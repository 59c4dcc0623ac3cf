-- Stand-in for the institution's database (MariaDB, used as the "MySQL" type): the ID table that the
-- ID generators and the existing PIDM query read, and one target table for imports.
CREATE TABLE IF NOT EXISTS PERSON_IDS (PIDM INT PRIMARY KEY, CSBID INT, SJUID INT);
REPLACE INTO PERSON_IDS VALUES (1001, 500101, 700201), (1002, 500102, 700202), (1003, 500103, NULL);
CREATE TABLE IF NOT EXISTS STUDENT_IMPORT (PIDM INT, LAST_NAME VARCHAR(60), BIRTH_DATE DATE);
