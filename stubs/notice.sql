-- Stand-in for the store database's notice procedures: no mail or SMS server is reached from here,
-- so dbo.sendMail and dbo.sendSMS record each message in dbo.notice instead of sending it.
-- Load it after src/main/resources/schema.sql.
create table dbo.notice (id bigserial primary key, kind varchar(10) not null, recipient varchar(255), subject varchar(255), body text, createdDate timestamp default now());
create function dbo.sendMail(varchar, varchar, varchar) returns void language sql as
  'insert into dbo.notice (kind, recipient, subject, body) values (''mail'', $1, $2, $3)';
create function dbo.sendSMS(varchar, varchar) returns void language sql as
  'insert into dbo.notice (kind, recipient, body) values (''sms'', $1, $2)';
