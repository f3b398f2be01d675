CREATE TABLE account (_id TEXT PRIMARY KEY, username TEXT, token TEXT, avatar TEXT, realname TEXT, balance REAL, credit REAL, status INTEGER, ups INTEGER, downs INTEGER);
